/*
 * Base for dialogs built from a subclass layout. onCreateDialog inflates layoutId into an alert
 * dialog with positive and negative buttons whose labels come from the subclass. Back presses and
 * outside taps are switched off on both the dialog and the fragment.
 */
package foundation.base.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.Window;

import common.ui.dialog.NegativeListener;
import common.ui.dialog.PositiveListener;
import common.ui.dialog.ShowListener;

public abstract class BaseDialogFragment extends DialogFragment {


    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getGravity();

    public abstract int getAnimationStyle();

    public abstract String getPositiveText();

    public abstract String getNegativeText();

    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    public DialogCallback listener;

    public int layoutId;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // layoutId must hold a layout resource before the dialog is shown. The default of 0 means
        // no layout, and the call fails at once.
        if (layoutId == 0) {
            throw new RuntimeException("no correct layout found.");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        builder.setView(inflater.inflate(layoutId, null))
                .setPositiveButton(getPositiveText(), new PositiveListener(this))
                .setNegativeButton(getNegativeText(), new NegativeListener(this))
                .setCancelable(false);
        final AlertDialog dialog = builder.create();
        setCancelable(false);
        dialog.setOnShowListener(new ShowListener(this));
        // The title bar is removed, so only the inflated layout and the buttons show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
