/*
 * Click handler that cancels the AlertDialog it was built with; TicketDialogCallback attaches it
 * to the close icon of the invoice-title dialog.
 */
package app.arrears.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class DialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final TicketDialogCallback owner;

    public DialogCancelListener(TicketDialogCallback owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
