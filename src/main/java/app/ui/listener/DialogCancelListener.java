/*
 * Click handler that cancels the AlertDialog it was built with, keeping the given
 * TicketTitleQueryCallback as owner.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class DialogCancelListener implements View.OnClickListener {
    public final TicketTitleQueryCallback owner;
    public final AlertDialog dialog;
    public DialogCancelListener(TicketTitleQueryCallback holder, AlertDialog dialog){
        this.owner = holder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
