/*
 * Places a month-card renewal order with the payment method the user picked. It first requires the
 * fragment's pay adapter to have a checked method and takes the first one. It builds a renewal
 * object from the card and member models, nests it in an order object with the price and card
 * details, and sends the order through PayModel. ParkCardPayOrderCallback receives the result,
 * together with this listener and the chosen method.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.PayModel;
import com.lanlatro.epark.pub.nanjing.model.QueryMemberSeaModel;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import ui.ToastUtil;
import app.util.CompareUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ParkCardPayClickListener implements View.OnClickListener {
    public final ParkMonthlyCardFragment fragment;
    public final RoadMonthCardModel model;
    public final QueryMemberSeaModel memberModel;

    public ParkCardPayClickListener(ParkMonthlyCardFragment fragment, RoadMonthCardModel model, QueryMemberSeaModel memberModel) {
        this.fragment = fragment;
        this.model = model;
        this.memberModel = memberModel;
    }

    @Override
    public void onClick(View v) {
        // With no adapter there is no choice to read, so the click is ignored.
        if (fragment.payAdapter == null) return;

        // A count of zero means no method is checked, so the user is prompted and no order is
        // sent.
        int checkedCount = fragment.payAdapter.getCheckedCount(false);
        if (checkedCount == 0) {
            ToastUtil.getInstance().show("请选择你要支付的方式");
            return;
        }
        List<ExpandsModel> checkedItems = fragment.payAdapter.getCheckedModels();
        // Only the first checked method is used for the order, however many are checked.
        ExpandsModel expand = checkedItems.get(0);
        //调用支付方式接口
        PayModel payModel = new PayModel(new ParkCardPayOrderCallback(this, expand));

        // A JSONException in either object is only printed, so the order still goes out with the
        // fields put before the failure.
        JSONObject renewParam = new JSONObject();
        try {
            renewParam.put("batchNo", model.getBatchNo());
            renewParam.put("buyNum", fragment.buyCount);
            renewParam.put("feesRoleId", memberModel.getFees_roleid());
            renewParam.put("groupId", model.getId());
            renewParam.put("memberInfoId", model.getMonthCarId());
            renewParam.put("newEndDate", memberModel.getEnd_date());
            renewParam.put("newStartDate", memberModel.getStart_date());
            renewParam.put("operator", AppContext.getInstance().getPrefs().getUserId());
            renewParam.put("roleName", memberModel.getRole_name());
            renewParam.put("seatNo", memberModel.getSeat_no());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject params = new JSONObject();
        try {
            // The amount is the unit price times fragment.buyCount; for example, a unit price of
            // 100 and a count of 3 give 300, formatted by CompareUtils.
            String multiply = CompareUtils.multiplyFormatted(model.getUnitPrice(), fragment.buyCount + ""); // 支付价格（单价 * 数量）
            params.put("amount", multiply);
            params.put("carPlate", model.getCarPlate());
            params.put("carType", model.getCardType());
            params.put("custId", AppContext.getInstance().getPrefs().getUserId());
            params.put("endTime", model.getCardEndtime());
            params.put("monthCardId", model.getId());
            params.put("num", fragment.buyCount);
            params.put("parkCode", model.getParkComid());
            params.put("price", model.getUnitPrice());
            params.put("startTime", model.getCardbegIntime());
            params.put("telNo", AppContext.getInstance().getPrefs().getPhone());
            // The renewal data is nested as a JSON object, not as a string, under renewalParam.
            params.put("renewalParam", renewParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The fixed GROUP_MONTH_CARD argument sits between the method's goods type and its channel
        // type; all other order fields come from the chosen method.
        payModel.placeOrder(expand.getClientType(), expand.getGoodsType(),
                "GROUP_MONTH_CARD", expand.getChannelType(), expand.getPayWay(), params);

        // The dialog is dismissed and its reference cleared right after the order is sent, without
        // waiting for the result. This assumes fragment.dialog is not null.
        fragment.dialog.dismiss();
        fragment.dialog = null;
    }
}
