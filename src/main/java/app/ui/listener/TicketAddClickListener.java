/*
 * "Add title" button of the no-invoice-title dialog: it closes the dialog and opens the e-invoice
 * web page for the current user.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;

import app.dialog.Navigator;
import app.http.response.ApiUrls;

/**
 *我的包月服务。月度订购： 打开电子发票页面
 */

public class TicketAddClickListener implements View.OnClickListener{

    public final AlertDialog dialog;
    public final TicketDialogCallback parent;

    public TicketAddClickListener(TicketDialogCallback parent, AlertDialog dialog){

        this.parent = parent;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        // invoicePagePath must end where the mobile number's value belongs, because the mobile
        // number is appended directly and the "&mebId=" and "&custId=" parameters follow it.
        Navigator.getInstance().openHtmlTag(parent.parent.fragment.activity, "电子发票", ApiUrls.invoicePagePath + AppContext.getInstance().getPrefs().getMobile()
                + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId()+ "&custId=" + AppContext.getInstance().getPrefs().getCustId(),"");
    }
}
