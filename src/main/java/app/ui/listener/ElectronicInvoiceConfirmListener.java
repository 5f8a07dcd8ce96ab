/*
 * Handles the confirm button of the dialog shown when the user has no invoice title. It cancels
 * that dialog and opens an in-app HTML page titled for electronic invoices.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

import app.dialog.Navigator;
import app.http.response.ApiUrls;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;

public class ElectronicInvoiceConfirmListener implements View.OnClickListener {
    public final TicketTitleQueryCallback parent;
    public final AlertDialog dialog;

    public ElectronicInvoiceConfirmListener(TicketTitleQueryCallback ticketTitleQueryCallback, AlertDialog alertDialog) {
        this.parent = ticketTitleQueryCallback;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
        // The URL is invoicePagePath followed by the stored mobile number, then the mebId and
        // custId query parameters read from the preferences. The activity is reached through the
        // ticket callback's click listener.
        Navigator.getInstance().openHtmlTag(parent.parent.fragment.activity, "电子发票", ApiUrls.invoicePagePath + AppContext.getInstance().getPrefs().getMobile() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId() + "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
    }
    
}
