/*
 * No-invoice choice: it cancels the prompt dialog and goes straight to the payment options for the
 * owner's host and arrears. It passes "0" and an empty title, where the confirm path passes "1"
 * and the chosen title name.
 */
package app.arrears.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * 跳过开发票流程
 */
public class TicketSkipClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final TicketDialogCallback owner;

    public TicketSkipClickListener(TicketDialogCallback owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        ArrearsAdapter.showPayOptionsFor(owner.owner.host, owner.owner.arrears, "0", "");
    }
}
