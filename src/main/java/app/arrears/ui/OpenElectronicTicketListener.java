/*
 * Handler for the electronic invoice choice, shown when no invoice title exists. It closes the
 * prompt dialog, then opens an in-app HTML page titled 电子发票. The page address is the invoice page
 * path followed by the user id, member id and customer id read from the app's preferences.
 */
package app.arrears.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.common.AppContext;

import app.dialog.Navigator;
import app.http.response.ApiUrls;

/**
 * 电子发票
 */
public class OpenElectronicTicketListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final TicketDialogCallback owner;

    public OpenElectronicTicketListener(TicketDialogCallback owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Navigator.getInstance().openHtmlTag(ArrearsAdapter.getContext(owner.owner.host), "电子发票", ApiUrls.invoicePagePath + AppContext.getInstance().getPrefs().getUserId() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId() + "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
    }
}
