/*
 * Static package-manager and activity-manager queries. They find the declared JCommonService
 * subclass, check whether a package is installed, check whether this app's process is in the
 * foreground, and hash a package name into a hex key. A failed lookup comes back as null, false or
 * an empty string rather than an exception.
 */
package app.config;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import cn.jpush.android.service.JCommonService;

import java.security.MessageDigest;
import java.util.List;

/**
 * Looks up package facts for the in-app download: the app's push service, installed apps, the
 * app's foreground state, and the key a package is cached under.
 */
public class ServiceClassResolver {

    /**
     * The service the manifest declares for push commands (a JCommonService), or null.
     */
    public static String getCommonServiceClass(Context context) {
        try {
            // GET_SERVICES is required; without it info.services stays null and the method returns
            // null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo service : info.services) {
                try {
                    // Each declared service is loaded by its class name and the first one that is
                    // or extends JCommonService is returned; a class that cannot be loaded is
                    // skipped.
                    if (JCommonService.class.isAssignableFrom(Class.forName(service.name))) {
                        return service.name;
                    }
                } catch (ClassNotFoundException ignored) {
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra data. Only whether the lookup throws matters, and any
            // exception counts as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly like the package is checked, and the first match
            // decides.
            if (process.processName.equals(context.getPackageName())) {
                // Visible or service importance counts as false; only IMPORTANCE_FOREGROUND gives
                // true.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * MD5 of the package name in hex; empty for an empty name.
     */
    public static String getPackageMd5(String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return "";
        }
        try {
            // The name's UTF-8 bytes are hashed, which gives a 16-byte digest.
            byte[] digest = MessageDigest.getInstance("MD5").digest(packageName.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero of each byte and prints negative bytes unsigned, so
                // the key is always 32 lowercase hex characters; byte 0x0a becomes "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
