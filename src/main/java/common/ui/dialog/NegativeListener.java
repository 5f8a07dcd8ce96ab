/*
 * Dialog button listener that calls onCancel on the fragment's listener when clicked. With no
 * listener set the click does nothing, and which button fired is not checked.
 */
package common.ui.dialog;

import android.content.DialogInterface;

import foundation.base.fragment.BaseDialogFragment;

/**
 * The dialog's negative button: tells the fragment's callback to cancel.
 */
public class NegativeListener implements DialogInterface.OnClickListener {
    public final BaseDialogFragment fragment;

    public NegativeListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.listener != null) {
            fragment.listener.onCancel();
        }
    }
}
