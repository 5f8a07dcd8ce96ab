/*
 * Closes the invoice-title prompt and starts the parking fee payment with no invoice: flag "0" and
 * an empty title and tax number, using the page and park data of the originating click handler.
 */
package app.home.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class AddInvoiceCancelListener implements View.OnClickListener {
    public final InvoiceTitleDialogCallback callback;
    public final AlertDialog dialog;

    public AddInvoiceCancelListener(InvoiceTitleDialogCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        ParkFeeViewHolder.startPaymentOf(
                callback.clickHandler.page, callback.clickHandler.parkData,"0","",""
        );
    }
}
