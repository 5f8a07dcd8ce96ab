/*
 * Builds AlertDialogs that wrap a caller's content view with no frame of their own. It can later
 * resize such a dialog's window to a fixed width with wrapped height, centred on the screen. Both
 * methods work only through the dialog's Window and do nothing to it when there is none.
 */
package app.validation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Centred dialogs around a ready-made content view.
 */
public class DialogUtils {

    /**
     * The dialog is created but not shown. Its window is transparent, so the content view's own
     * background (e.g. rounded corners) is what the user sees.
     */
    public static AlertDialog createAlertDialog(Context context, View contentView) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(contentView).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * Call after show(): the window only takes its size once the dialog is showing.
     */
    public static void setDialogCenteredWidth(AlertDialog dialog, Context context, int width) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is in pixels, or a LayoutParams constant such as MATCH_PARENT, and the height
        // always wraps the content.
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
