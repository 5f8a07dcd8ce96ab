/*
 * Reads device facts from platform statics: whether external storage is mounted, and the build
 * model string; nothing is cached.
 */
package com.lanlatro.epark.util;

import android.os.Build;
import android.os.Environment;

/**
 * 运行环境信息：存储卡、机型
 */
public class Environments {

    /** 存储卡是否可用 */
    public static boolean isSDEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 手机型号 */
    public static String getOsBuildModel() {
        return Build.MODEL;
    }
}
