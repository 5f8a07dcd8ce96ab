/*
 * Button listener that cancels the one AlertDialog it was given at construction.
 */
package app.home.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Closes the invoice-title dialog; host is kept but not used.
 */
public class ParkFeeDialogCancelClickListener implements View.OnClickListener {
    public final InvoiceTitleDialogCallback host;
    /**
     * The dialog this button closes; each listener is bound to a single dialog instance.
     */
    public final AlertDialog dialog;

    public ParkFeeDialogCancelClickListener(InvoiceTitleDialogCallback host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // cancel() also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
