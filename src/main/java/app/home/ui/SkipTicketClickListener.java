package app.home.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * The "skip" button in the add-invoice prompt closes the dialog and pays the arrears without an
 * invoice.
 */
public class SkipTicketClickListener implements View.OnClickListener {
    public final TicketTitleCallback ticketDialog;
    public final AlertDialog dialog;

    public SkipTicketClickListener(TicketTitleCallback ticketDialog, AlertDialog dialog) {
        this.ticketDialog = ticketDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        // The "0" and empty arguments start the payment with no invoice title chosen.
        ArrearRecordViewHolder.startArrearPayment(ticketDialog.parkingFeeHandler.view, ticketDialog.parkingFeeHandler.arrearData, "0", "");
    }
}
