/*
 * Cancels the AlertDialog it was given when the clicked view is tapped; onClick reads only the
 * dialog, not the owner.
 */
package app.home.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class DialogCancelClickListener implements View.OnClickListener {

    public final TicketTitleCallback owner;
    public final AlertDialog dialog;

    public DialogCancelClickListener(TicketTitleCallback owner, AlertDialog dialog) {

        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
