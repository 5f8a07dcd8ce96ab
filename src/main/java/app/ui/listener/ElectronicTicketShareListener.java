/*
 * Click handler for the electronic-invoice entry (电子发票). It cancels the dialog, then opens an HTML
 * page through Navigator. The page URL is ApiUrls.invoicePagePath followed by the stored token,
 * then mebId and custId from the app preferences.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;

import app.dialog.Navigator;
import app.http.response.ApiUrls;

public class ElectronicTicketShareListener implements View.OnClickListener {
    public final TicketTitleCallback holder;
    public final AlertDialog dialog;
    public ElectronicTicketShareListener(TicketTitleCallback holder, AlertDialog dialog){
        this.holder = holder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.cancel();//电子发票
        Navigator.getInstance();
        // The token is appended straight after invoicePagePath, so that path has to end where the
        // token value belongs.
        Navigator.openHtmlTag(holder.parent.fragment.activity, "电子发票", ApiUrls.invoicePagePath
                + AppContext.getInstance().getPrefs().getToken() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                + "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
    }
}
