/*
 * Skips the invoice step from the no-invoice-title dialog: it cancels the dialog and starts the
 * arrears payment with the holder and arrears data reached through the callback's pay listener.
 */
package app.home.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class SkipTicketClickListener implements View.OnClickListener {
    public final TicketTitleCallback callback;
    public final AlertDialog dialog;

    public SkipTicketClickListener(TicketTitleCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        ArrearRecordViewHolder.startArrearPayment(callback.payListener.holder, callback.payListener.arrearData, "0", "");
    }
}
