/*
 * Restores full opacity to the owning KeyboardDialog's activity window whenever its popup closes,
 * through the static applyOwnerAlpha hook.
 */
package app.util;

import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final KeyboardDialog dialog;

    public PopupDismissListener(KeyboardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        KeyboardDialog.applyOwnerAlpha(dialog, 1f);
    }
}
