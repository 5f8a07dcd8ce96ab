/*
 * Checks whether the package in WECHAT_PACKAGE is installed by asking the PackageManager for its
 * info; isWeChatInstalled only forwards to isInstalled.
 */
package app.wechat;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the WeChat app is installed, before a WeChat pay or mini program is opened.
 */
public class WeChatInstallChecker {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static boolean isInstalled(Context context) {
        try {
            // Only whether the lookup succeeds matters, and NameNotFoundException means the
            // package is absent.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context);
    }
}
