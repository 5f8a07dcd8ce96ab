/*
 * Handles the e-invoice button of the no-invoice-title tip dialog: it closes the dialog and opens
 * the electronic-invoice web page inside the app's HTML view.
 */
package app.home.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import app.dialog.Navigator;
import app.http.response.ApiUrls;

import com.lanlatro.epark.pub.nanjing.common.AppContext;

public class ETicketClickListener implements View.OnClickListener {
    public final TicketTitleCallback callback;
    public final AlertDialog dialog;

    public ETicketClickListener(TicketTitleCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // After cancelling, the page URL is built by appending the stored mobile number to the
        // invoice path, then mebId and custId parameters from the saved user preferences.
        dialog.cancel();
        // 打开电票页面，使用跳转的方式
        Navigator.getInstance().openHtmlTag(ArrearRecordViewHolder.getContext(callback.payListener.holder), "电子发票",
                ApiUrls.invoicePagePath
                        + AppContext.getInstance().getPrefs().getMobile()
                        + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                        + "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
    }
}
