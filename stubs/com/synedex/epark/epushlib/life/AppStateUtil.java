/*
 * Stand-in for the missing part of the maker's push library (com.synedex.epark.epushlib): whether
 * the app with the given package has a running process.
 */
package com.synedex.epark.epushlib.life;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppStateUtil {

    public static boolean checkAppRunState(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            // The caller is running in this app, and the list is not readable.
            return context.getPackageName().equals(packageName);
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
