/*
 * Sends the payment request when the confirm button in the HTML tag screen's payment dialog is
 * clicked. It takes the first checked payment method from the screen's adapter and builds a JSON
 * of the amount and commodity type from the pay model plus the method's channel fields. It submits
 * that JSON with the pay model's activity, car and user details through
 * SharePayModel.applyActivity. The reply goes to WxMiniPayCallback when the pay client is CEB_APP
 * and to PayResultCallback otherwise, and both keep this listener to reach the activity. The
 * dialog is closed as soon as the request is issued.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.H5SharePayModel;
import com.lanlatro.epark.pub.nanjing.model.SharePayModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PayConfirmClickListener implements View.OnClickListener{
    public final HtmlTagActivity activity;
    public final H5SharePayModel payModel;

    public PayConfirmClickListener(HtmlTagActivity activity, H5SharePayModel payModel){
        this.activity=activity;
        this.payModel=payModel;
    }
    @Override
    public void onClick(View view) {
        // With no adapter the click does nothing, and the dialog stays open.
        if(activity.payAdapter != null){
            int checkedCount=activity.payAdapter.getCheckedCount(false);
            // A count of zero means no method is chosen, so a toast asks for one and the dialog
            // stays open for another try.
            if (checkedCount == 0){
                activity.showToast("请选择你要支付的方式");
                return;
            }
            // Only the first checked model is used; the HTML tag item listeners keep at most one
            // checked.
            ExpandsModel expandsModel=activity.payAdapter.getCheckedModels().get(0);
            // equals is called on getPayClient(), so a null pay client throws NullPointerException
            // before any request is sent.
            if(expandsModel.getPayClient().equals("CEB_APP")){
                SharePayModel sharePayModel=new SharePayModel(new WxMiniPayCallback(this,expandsModel));
                JSONObject json=new JSONObject();
                // A JSONException from put is only printed, so the request still goes out with the
                // keys added before the failure.
                try {
                    json.put("amount", payModel.getBizContext().getAmount());
                    json.put("commodityType", payModel.getBizContext().getCommodityType());
                    json.put("channelType",expandsModel.getChannelType());
                    json.put("payClient",expandsModel.getPayClient());
                    json.put("clientType",expandsModel.getClientType());
                    json.put("payWay",expandsModel.getPayWay());
                    json.put("goodsType",expandsModel.getGoodsType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sharePayModel.applyActivity(payModel.getActivityId(),payModel.getActivityModel(),
                        payModel.getCarId(),payModel.getName(),payModel.getCarType(),payModel.getMobile(),
                        payModel.getGoodsType(),payModel.getParkCode(),json);
            }
            else{
                // Builds the same payload as the CEB_APP branch; only the callback that receives
                // the reply differs.
                SharePayModel sharePayModel=new SharePayModel(new PayResultCallback(this,expandsModel));
                JSONObject json=new JSONObject();
                try {
                    json.put("amount", payModel.getBizContext().getAmount());
                    json.put("commodityType", payModel.getBizContext().getCommodityType());
                    json.put("channelType",expandsModel.getChannelType());
                    json.put("payClient",expandsModel.getPayClient());
                    json.put("clientType",expandsModel.getClientType());
                    json.put("payWay",expandsModel.getPayWay());
                    json.put("goodsType",expandsModel.getGoodsType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sharePayModel.applyActivity(payModel.getActivityId(),payModel.getActivityModel(),
                        payModel.getCarId(),payModel.getName(),payModel.getCarType(),payModel.getMobile(),
                        payModel.getGoodsType(),payModel.getParkCode(),json);
            }
            // The dialog is dismissed right after the request is issued, before any reply arrives.
            // Nulling the field lets later code see that no dialog is open.
            activity.payDialog.dismiss();
            activity.payDialog = null;
        }
    }
}
