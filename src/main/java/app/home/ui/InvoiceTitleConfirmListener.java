/*
 * Confirms the invoice-title choice: it closes the dialog and starts payment with invoice flag
 * "1", passing the chosen title's name and buyer tax number.
 */
package app.home.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;

import java.util.ArrayList;

public class InvoiceTitleConfirmListener implements View.OnClickListener {
    public final InvoiceTitleDialogCallback callback;
    public final AlertDialog dialog;
    public final ArrayList titles;
    /**
     * One-element array that the picker listener built for the same dialog also holds, so slot 0
     * has the index current at click time; it must be a valid index into titles.
     */
    public final int[] selectedIndex;

    public InvoiceTitleConfirmListener(InvoiceTitleDialogCallback callback, AlertDialog dialog, ArrayList titles, int[] selectedIndex) {
        this.callback = callback;
        this.dialog = dialog;
        this.titles = titles;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        ParkFeeViewHolder.startPaymentOf(callback.clickHandler.page, callback.clickHandler.parkData, "1",
                ((TicketTitleModel) this.titles.get(this.selectedIndex[0])).getTitleName(),
                ((TicketTitleModel) this.titles.get(this.selectedIndex[0])).getBuyerTaxNo());
    }
}
