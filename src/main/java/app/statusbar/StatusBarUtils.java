/*
 * Sets the status bar colour by letting the window draw the bar background itself.
 */
package app.statusbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Paints the status bar of the given screen in one colour.
 */
public class StatusBarUtils {

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag is cleared first, because the colour set below does not show while
        // that flag is on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
