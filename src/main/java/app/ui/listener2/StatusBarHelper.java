package app.ui.listener2;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Light status bar for the white-headed screens: the window draws the bar background itself and
 * the bar icons turn dark. The bar colour stays the theme's until StatusBarUtils.setColor changes it.
 */
public class StatusBarHelper {

    public static void apply(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void init(Activity activity) {
        apply(activity);
    }

    public static void setStatusBar(Activity activity) {
        apply(activity);
    }

    public static void setup(Activity activity) {
        apply(activity);
    }
}
