/*
 * Handles the pay button. It needs a pay-select adapter with at least one checked method and takes
 * the first checked ExpandsModel. It builds the order body, with a nested renewal object, from the
 * card, the member record and the stored user id and phone. It then calls placeOrder, with a
 * TempPayOrderCallback holding this listener and the chosen method to handle the reply. The dialog
 * is dismissed and its reference on the fragment is set to null.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.PayModel;
import com.lanlatro.epark.pub.nanjing.model.QueryMemberSeaModel;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import ui.ToastUtil;
import app.util.CompareUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The pay button of the temporary card's pay-select dialog: places a renewal order with the checked
 * pay method, then closes the dialog.
 */
public class PayButtonClickListener implements View.OnClickListener {
    public final ParkMonthlyCardTempFragment fragment;
    /**
     * The card being renewed. It supplies the ids, plate, card type, dates, unit price and park
     * code.
     */
    public final RoadMonthCardModel model;
    /**
     * The member record. It supplies the fee role, role name, seat and the new start and end
     * dates. It is read without a null check, so this listener needs a non-null record.
     */
    public final QueryMemberSeaModel memberModel;

    public PayButtonClickListener(ParkMonthlyCardTempFragment fragment, RoadMonthCardModel model, QueryMemberSeaModel memberModel) {
        this.fragment = fragment;
        this.model = model;
        this.memberModel = memberModel;
    }

    @Override
    public void onClick(View v) {
        // Without an adapter there is nothing to read, so the click does nothing.
        if (fragment.mPaySelectAdapter == null) return;

        if (fragment.mPaySelectAdapter.getCheckedCount(false) == 0) {
            ToastUtil.getInstance().show("请选择你要支付的方式");
            return;
        }
        // The checked count above guarantees the list has at least one entry.
        List<ExpandsModel> checkedItems = fragment.mPaySelectAdapter.getCheckedModels();
        // Only the first checked item is used; the item listener keeps at most one checked.
        ExpandsModel expand = checkedItems.get(0);
        //调用支付方式接口
        PayModel payModel = new PayModel(new TempPayOrderCallback(this, expand));

        // If a put throws, the keys after it are skipped, but the order is still sent with the
        // partial object.
        JSONObject renewParam = new JSONObject();
        try {
            renewParam.put("batchNo", model.getBatchNo());
            // mBuyCount goes in as a number here and under "num" below, but as a string inside the
            // amount calculation.
            renewParam.put("buyNum", fragment.mBuyCount);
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
            // 支付价格（单价 * 数量）
            params.put("amount", CompareUtils.multiplyFormatted(model.getUnitPrice(), fragment.mBuyCount + ""));
            params.put("carPlate", model.getCarPlate());
            params.put("carType", model.getCardType());
            params.put("custId", AppContext.getInstance().getPrefs().getUserId());
            params.put("endTime", model.getCardEndtime());
            params.put("monthCardId", model.getId());
            params.put("num", fragment.mBuyCount);
            params.put("parkCode", model.getParkComid());
            params.put("price", model.getUnitPrice());
            params.put("startTime", model.getCardbegIntime());
            params.put("telNo", AppContext.getInstance().getPrefs().getPhone());
            // The renewal data is nested as a JSON object, not as a string.
            params.put("renewalParam", renewParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // "GROUP_MONTH_CARD" is a fixed argument; client type, goods type, channel type and pay
        // way all come from the chosen method.
        payModel.placeOrder(expand.getClientType(), expand.getGoodsType(),
                "GROUP_MONTH_CARD", expand.getChannelType(), expand.getPayWay(), params);

        // The dialog is closed right after the order is sent; the next open builds it again.
        fragment.mAlertDialog.dismiss();
        fragment.mAlertDialog = null;
    }
}
