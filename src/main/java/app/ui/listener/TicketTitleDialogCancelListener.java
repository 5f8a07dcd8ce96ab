/*
 * Closes the AlertDialog it was built with by calling cancel on each click, and keeps the
 * TicketTitleCallback holder alongside.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class TicketTitleDialogCancelListener implements View.OnClickListener {
    public final TicketTitleCallback holder;
    public final AlertDialog dialog;

    public TicketTitleDialogCancelListener(TicketTitleCallback holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
