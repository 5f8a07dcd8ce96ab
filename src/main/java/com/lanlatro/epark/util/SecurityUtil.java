/*
 * A singleton that reports whether an su binary exists at any of a fixed list of file paths.
 */
package com.lanlatro.epark.util;

import java.io.File;

/**
 * 运行环境安全检查
 */
public class SecurityUtil {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sbin/su", "/vendor/bin/su", "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    private static final SecurityUtil INSTANCE = new SecurityUtil();

    public static SecurityUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 设备是否已root：系统目录中存在su
     */
    public boolean isRoot() {
        // The first existing path returns true. Files are only checked for existence and never
        // run, and nothing is cached, so each call queries the file system again.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
