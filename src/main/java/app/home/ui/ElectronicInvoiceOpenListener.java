/*
 * Closes the prompt shown when the user has no invoice title, then opens the electronic-invoice
 * web page, titled 电子发票, in an HTML view for the current user's account.
 */
package app.home.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.common.AppContext;

import app.dialog.Navigator;
import app.http.response.ApiUrls;

public class ElectronicInvoiceOpenListener implements View.OnClickListener {
    public final InvoiceTitleDialogCallback callback;
    public final AlertDialog dialog;

    public ElectronicInvoiceOpenListener(InvoiceTitleDialogCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        // The mobile number is appended directly to invoicePagePath, followed by mebId and custId
        // query parameters, all read from the stored preferences at click time.
        Navigator.getInstance()
                .openHtmlTag(ParkFeeViewHolder.getContext(callback.clickHandler.page), "电子发票",
                        ApiUrls.invoicePagePath + AppContext.getInstance().getPrefs().getMobile() +
                                "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId() +
                                "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
    }
}
