/*
 * Closes the dialog it was built with by cancelling it, whenever the clicked view fires.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class CancelDialogClickListener implements View.OnClickListener{
    public final TicketTitleQueryCallback parent;
    public final AlertDialog dialog;

    public CancelDialogClickListener(TicketTitleQueryCallback parent, AlertDialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Cancel, rather than dismiss, also runs any cancel listener set on the dialog.
        dialog.cancel();
    }
}
