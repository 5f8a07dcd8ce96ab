/*
 * Places a parking payment when the pay button is clicked. onClick takes the first checked payment
 * method from the owner's pay adapter and builds an order body from the BaseParkDataModel, shaped
 * by the model's type. It sends the order through PayModel with a PayResultCallback, then
 * dismisses and clears the owner's pay dialog.
 */
package app.home.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.BaseParkDataModel;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.PayModel;

import ui.ToastUtil;
import app.date.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付点击监听器
 */
public class PayClickListener implements View.OnClickListener {

    public final ParkFeeViewHolder owner;
    public final BaseParkDataModel model;

    public PayClickListener(ParkFeeViewHolder owner,BaseParkDataModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if(ParkFeeViewHolder.getPayAdapter(owner)!=null){
            // With no checked method the user is prompted and no order is built; otherwise only
            // the first checked method is used, even if several are checked.
            if (ParkFeeViewHolder.getPayAdapter(owner).getCheckedCount(false) == 0) {
                ToastUtil.logger.show( "请选择你要支付的方式");
                return;
            }
            final ExpandsModel expandsModel = ParkFeeViewHolder.getPayAdapter(owner).getCheckedModels().get(0);
            // PayResultCallback receives this listener together with the chosen payment method.
            PayModel payModel = new PayModel(new PayResultCallback(this, expandsModel));
            // All four fee fields are fixed at zero; this object is sent as feeDto for types 3, 4
            // and 5.
            JSONObject feeDto = new JSONObject();
            try {
                feeDto.put("couponAmount", 0);
                feeDto.put("paidAmount", 0);
                feeDto.put("parkAmount", 0);
                feeDto.put("parkRealAmount", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both parameter objects are filled on every click, but queryFeeOrderParamList goes
            // out only for type 4 and thirdFeeOrderParamList only for type 5. A JSONException is
            // only printed, so the object keeps the keys added before the failing put and the
            // order is still placed.
            JSONObject queryFeeOrderParamList = new JSONObject();
            try {
                queryFeeOrderParamList.put("amount", model.getPayPrice());
                queryFeeOrderParamList.put("parkCode", model.getCantonId());
                queryFeeOrderParamList.put("queryFeeOrderNo", model.getOrderCode());
                queryFeeOrderParamList.put("serialNo", model.getOrderId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject thirdFeeOrderParamList = new JSONObject();
            try {
                thirdFeeOrderParamList.put("amount", model.getPayPrice());
                thirdFeeOrderParamList.put("couponCode", model.getCouponCode());
                thirdFeeOrderParamList.put("queryFeeOrderNo", model.getOrderCode());
                thirdFeeOrderParamList.put("serialNo", model.getOrderId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject data = new JSONObject();
            try {
                // Example: type 4 sends amount, carPlate, custId, serialNo and feeDto, plus a
                // query list holding amount, parkCode from cantonId, queryFeeOrderNo from
                // orderCode and serialNo from orderId. Type 5 adds the coupon, order time,
                // parkCode and third-party fields instead. Any other type leaves data empty, and
                // the order is still placed.
                if (model.getType() == 3) {
                    data.put("amount", model.getPayPrice());
                    data.put("carPlate", model.getCarNumber());
                    data.put("custId", AppContext.getInstance().getPrefs().getCustId());
                    data.put("serialNo", model.getOrderId());
                    data.put("feeDto", feeDto);
                } else if (model.getType() == 4) {
                    data.put("amount", model.getPayPrice());
                    data.put("carPlate", model.getCarNumber());
                    data.put("custId", AppContext.getInstance().getPrefs().getCustId());
                    data.put("serialNo", model.getOrderId());
                    data.put("feeDto", feeDto);
                    data.put("queryFeeOrderParamList", queryFeeOrderParamList);
                } else if (model.getType() == 5) {
                    data.put("amount", model.getPayPrice());
                    data.put("carPlate", model.getCarNumber());
                    data.put("couponAmount", model.getCouponAmt());
                    data.put("couponCode", model.getCouponCode());
                    data.put("custId", AppContext.getInstance().getPrefs().getCustId());
                    data.put("orderTime", DateUtils.getNowTimestamp());
                    data.put("parkCode", model.getCantonId());
                    data.put("serialNo", model.getOrderId());
                    data.put("feeDto", feeDto);
                    data.put("thirdFeeOrderParamList", thirdFeeOrderParamList);
                    data.put("thirdPartyCompanies", model.getThirdPartyCompanies());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The business type is fixed as PARKING; client type, goods type, channel type and pay
            // way all come from the checked method.
            payModel.placeOrder(
                    expandsModel.getClientType(),
                    expandsModel.getGoodsType(),
                    "PARKING",
                    expandsModel.getChannelType(),
                    expandsModel.getPayWay(),
                    data);
            //下单后关闭支付弹窗
            ParkFeeViewHolder.getPayDialog(owner).dismiss();
            // Clearing the stored reference means the owner no longer holds the dismissed dialog.
            ParkFeeViewHolder.setPayDialog(owner,null);
        }
    }

}
