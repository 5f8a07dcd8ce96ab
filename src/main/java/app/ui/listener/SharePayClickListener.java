/*
 * Starts payment for a shared monthly card from the payment choice dialog. The first checked
 * payment option decides the path. "CEB_APP" first queries invoice titles through
 * TicketTitleQueryCallback. Any other option places an order through PayModel.activityBuy with
 * SharePayOrderCallback. Both callbacks keep this listener so they can reach the fragment and the
 * card.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleListModel;
import com.lanlatro.epark.pub.nanjing.model.BaseShareMonthCard;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.PayModel;

import app.arrears.ui.PaySelectAdapter;

import ui.ToastUtil;

public class SharePayClickListener implements View.OnClickListener {
    public final SharedMonthlyCardTempFragment fragment;
    public final PaySelectAdapter paymentSelector;
    public final BaseShareMonthCard card;

    public SharePayClickListener(SharedMonthlyCardTempFragment sharedMonthlyCardTempFragment, PaySelectAdapter paySelectAdapter, BaseShareMonthCard baseShareMonthCard) {
        this.fragment = sharedMonthlyCardTempFragment;
        this.paymentSelector = paySelectAdapter;
        this.card = baseShareMonthCard;
    }

    @Override
    public void onClick(View v) {
        if (this.paymentSelector != null) {
            // With no option checked, the dialog stays open and only a prompt is shown.
            if (this.paymentSelector.getCheckedCount(false) == 0) {
                ToastUtil.logger.show("请选择你要支付的方式");
                return;
            }
            // Only the first checked option is used, even if more than one is checked.
            ExpandsModel selectedItem = this.paymentSelector.getCheckedModels().get(0);
            if (selectedItem.getPayClient().equals("CEB_APP")) {
                new TicketTitleListModel(new TicketTitleQueryCallback(this, selectedItem)).queryTicketTitle(fragment.activity);
            } else {
                new PayModel(new SharePayOrderCallback(this, selectedItem)).activityBuy( card.getLogId() + "", selectedItem.getChannelType(), selectedItem.getClientType(), "SHARE_MONTH_CARD", selectedItem.getGoodsType(), selectedItem.getPayWay());
            }
            // The dialog closes as soon as the request is sent, before any result arrives, so the
            // callbacks run later without it.
            fragment.payDialog.dismiss();
            fragment.payDialog = null;
        }
    }

}
