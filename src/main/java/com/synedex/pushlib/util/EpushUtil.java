/*
 * Helpers for the push library: a check for whether the code runs in the app's main process, error
 * logging, and readable text for the TcpConnection failure codes.
 */
package com.synedex.pushlib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.synedex.pushlib.pushcore.TcpConnection;

import java.util.List;

public class EpushUtil {
    public static boolean shouldInit(Context application) {
        ActivityManager am = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = application.getPackageName();
        int myPid = android.os.Process.myPid();
        // True only when an entry matches both this pid and a process name equal to the package
        // name. A secondary process such as "pkg:push" has a different name, so it returns false.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                loge("qob", "qob is main process:" + myPid);
                return true;
            }
        }
        return false;
    }

    public static void loge(String tag, String content) {
        // The tag argument is ignored, and every message is logged at error level under "qob".
        // Empty or null text is replaced so that a line is still printed.
        if (TextUtils.isEmpty(content)) {
            content = "loge null";
        }
        Log.e("qob", content);
    }

    public static String getError(int error) {
        String str = "unKnow";
        // Codes that are not listed, such as the connection state values above 5, give "unKnow".
        switch (error) {
            case TcpConnection.Socket_Fail_Connect_Other:
                str = "连接异常";
                break;
            case TcpConnection.Socket_Fail_Connect_TimeOut:
                str = "连接超时";
                break;
            case TcpConnection.Socket_Fail_Inpust_Stream_Null:
                str = "输入流为空，异常";
                break;
            case TcpConnection.Socket_Fail_Send_On_Disconn:
                str = "发送时，连接断开";
                break;
            case TcpConnection.Socket_Fail_Stream_Get:
                str = "连接成功后，获取输入、输出流异常";
                break;
            case TcpConnection.Socket_Fail_Stream_Read:
                str = "流读取异常";
                break;

        }
        return str;
    }
}
