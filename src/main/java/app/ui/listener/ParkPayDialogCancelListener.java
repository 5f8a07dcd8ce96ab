/*
 * Click handler that cancels the AlertDialog given at construction, which also fires any cancel
 * listener set on that dialog.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class ParkPayDialogCancelListener implements View.OnClickListener {

    public final TicketDialogCallback holder;
    public final AlertDialog dialog;

    public ParkPayDialogCancelListener(TicketDialogCallback holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
