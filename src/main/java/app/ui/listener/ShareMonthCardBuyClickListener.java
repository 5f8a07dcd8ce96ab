/*
 * Handles the confirm button of the invoice title dialog for a shared monthly card. It cancels the
 * dialog and sends a buy request with the card's log id, the label SHARE_MONTH_CARD, the order
 * settings of the parent's model, and the name and id of the chosen title. The reply goes to
 * WxPayResultCallback.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.PayModel;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;

import java.util.ArrayList;

public class ShareMonthCardBuyClickListener implements View.OnClickListener{
    public final TicketTitleQueryCallback parent;
    public final AlertDialog dialog;
    public final ArrayList titles;
    /**
     * A one-element array read at click time, so whatever index its sharers have stored by then
     * picks the title.
     */
    public final int[] selectedIndex;

    public ShareMonthCardBuyClickListener(TicketTitleQueryCallback parent, AlertDialog dialog, ArrayList titles, int[] pos){
        this.parent = parent;
        this.dialog = dialog;
        this.titles = titles;
        selectedIndex = pos;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        PayModel model = new PayModel(new WxPayResultCallback(this));
        model.activityBuy("" + parent.parent.card.getLogId(),
                parent.model.getChannelType(),
                parent.model.getClientType(),
                "SHARE_MONTH_CARD",
                parent.model.getGoodsType(),
                parent.model.getPayWay(),
                ((TicketTitleModel) titles.get(selectedIndex[0])).getTitleName(),
                ((TicketTitleModel) titles.get(selectedIndex[0])).getId());
    }
}
