/*
 * Dialog button listener that calls onConfirm on the fragment's listener when clicked. With no
 * listener set the click does nothing, and the button index is ignored.
 */
package common.ui.dialog;

import android.content.DialogInterface;

import foundation.base.fragment.BaseDialogFragment;

/**
 * The dialog's positive button: tells the fragment's callback to confirm.
 */
public class PositiveListener implements DialogInterface.OnClickListener {
    public final BaseDialogFragment fragment;

    public PositiveListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.listener != null) {
            fragment.listener.onConfirm();
        }
    }
}
