/*
 * When the dialog is shown, copies the fragment's width, height, gravity and animation style into
 * the dialog's window attributes. The values are read from the fragment again at every show.
 */
package common.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import foundation.base.fragment.BaseDialogFragment;

/**
 * Once shown, the dialog's window takes the fragment's width, height, gravity and animation.
 */
public class ShowListener implements DialogInterface.OnShowListener {
    public final BaseDialogFragment fragment;

    public ShowListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Window window = ((Dialog) dialog).getWindow();
        // A dialog without a window keeps its default size and placement.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = fragment.getWidth();
        params.height = fragment.getHeight();
        params.gravity = fragment.getGravity();
        params.windowAnimations = fragment.getAnimationStyle();
        // The changed attributes take effect only once they are set back on the window.
        window.setAttributes(params);
    }
}
