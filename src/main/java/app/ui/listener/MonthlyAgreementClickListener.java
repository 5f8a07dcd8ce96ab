/*
 * Handles the buy button of the park monthly card screen and picks one of three paths after the
 * agreement check. A member record leads to the pay-method query through ExpandsCallback, keyed by
 * "month_card" and the card's park id. A non-member card with payway "2" opens the pay dialog with
 * an empty second argument. Every other case first runs the invoice-title query through
 * TicketDialogCallback. Both callbacks receive this listener, which gives them the fragment and
 * the models.
 */
package app.ui.listener;

import android.view.View;
import android.widget.CheckBox;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleListModel;
import com.lanlatro.epark.pub.nanjing.model.QueryMemberSeaModel;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.util2.StringUtils;
import ui.ToastUtil;

/***
 * 停车场包月：购买（需先勾选包月服务协议）
 */
public class MonthlyAgreementClickListener implements View.OnClickListener {

    public final ParkMonthlyCardFragment fragment;
    public final CheckBox checkBox;
    /**
     * A null value selects the non-member paths.
     */
    public final QueryMemberSeaModel memberModel;
    /**
     * The card being bought; its park id and payway pick the route.
     */
    public final RoadMonthCardModel monthCardModel;

    public MonthlyAgreementClickListener(ParkMonthlyCardFragment fragment, CheckBox checkBox, QueryMemberSeaModel memberModel, RoadMonthCardModel monthCardModel) {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.memberModel = memberModel;
        this.monthCardModel = monthCardModel;
    }

    @Override
    public void onClick(View view) {
        // The agreement box must be checked before any query starts.
        if (!checkBox.isChecked()) {
            ToastUtil.logger.show("请先勾选停车场包月服务协议");
        } else if (memberModel != null) {
            // An existing member card goes to the payment-method query by park id.
            new BaseModel1(new ExpandsCallback(this)).queryByClientAndGoodsType("month_card", monthCardModel.getParkComid());
        } else if (StringUtils.isNotEmpty(monthCardModel.getPayway()) && monthCardModel.getPayway().equals("2")) {
            // Payway "2" skips the invoice-title query and opens the pay dialog directly.
            fragment.showPayDialog(monthCardModel, "");
        } else {
            // The title query needs the activity as its context, and its callback receives this
            // listener.
            new TicketTitleListModel(new TicketDialogCallback(this)).queryTicketTitle(fragment.getActivity());
        }
    }
}
