/*
 * Starts the payment-method lookup for a shared month card. It refuses while the agreement box is
 * unchecked. Otherwise it queries the methods for the share_month_card type and the card's park
 * code, and SharedPayMethodCallback receives the reply.
 */
package app.ui.listener;

import ui.ToastUtil;

import android.view.View;
import android.widget.CheckBox;

import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.BaseShareMonthCard;

public class SharedCardQueryClickListener implements View.OnClickListener {
    public final SharedMonthlyCardTempFragment fragment;
    public final CheckBox agreeBox;
    public final BaseShareMonthCard card;

    public SharedCardQueryClickListener(SharedMonthlyCardTempFragment fragment, CheckBox agreeBox, BaseShareMonthCard card) {
        this.fragment = fragment;
        this.agreeBox = agreeBox;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        // 查询支付
        if (!agreeBox.isChecked()) {
            // When the box is unchecked, the fragment only logs an error, and no query is sent.
            fragment.logError("请先勾选停车场包月服务协议");
            return;
        }

        // The callback reads the fragment and card back through this listener's fields.
        new BaseModel1(new SharedPayMethodCallback(this)).queryByClientAndGoodsType("share_month_card", card.getParkCode());
    }

}
