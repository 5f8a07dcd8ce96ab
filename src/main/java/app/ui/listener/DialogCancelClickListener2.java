package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Cancel button of a dialog opened from TicketTitleCallback. It only cancels the dialog.
 */
public class DialogCancelClickListener2 implements View.OnClickListener {
    public final TicketTitleCallback holder;
    public final AlertDialog dialog;

    public DialogCancelClickListener2(TicketTitleCallback holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
