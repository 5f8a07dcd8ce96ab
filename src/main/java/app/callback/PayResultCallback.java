/*
 * Handles the reply to a payment order request made by the pay-confirm listener and starts the
 * matching in-app payment. The reply must pass the helper's check and its parsed SharePayModel
 * must report code 200 and message SUCCESS. The pay data string from the order-create result is
 * then routed by the chosen method's pay client. WX_APP and ALI_APP send a UnifyPayRequest through
 * UnifyPayPlugin and differ only in the channel code. YSF_APP parses the data into a UnionModel
 * for the activity's shareUnionUrl. Each branch first checks that its target app is installed and
 * shows a toast if it is not.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.SharePayModel;
import com.lanlatro.epark.pub.nanjing.model.UnionModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.util2.JsonUtils;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.unionpay.UPPayAssistEx;
import ui.ToastUtil;
import app.callback.ResultCallback;
import app.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultCallback implements ResultCallback<HttpResponse> {
    public final PayConfirmClickListener parent;
    public final ExpandsModel expandsModel;

    public PayResultCallback(PayConfirmClickListener parent, ExpandsModel expandsModel){
        this.parent=parent;
        this.expandsModel=expandsModel;
    }

    @Override
    public void callback(HttpResponse response) {
        // Stops if the HTML tag screen is already destroyed, since every branch below uses its
        // context or shows UI.
        if (parent.activity.isDestroy) return;

        if (HttpHelper.isRequestAllowed(response)) {
            // 请求成功
            SharePayModel payModel = JsonUtils.fromJson(response.body,SharePayModel.class);
            // Both conditions must hold; any other code or message ends the callback with no
            // feedback to the user.
            if(payModel.getCode()==200 &&payModel.getMessage().equals("SUCCESS")){
                // A pay client matching none of the three branches falls through, and nothing
                // happens.
                if(expandsModel.getPayClient().equals("WX_APP")){
                    if(Utils.isWeixinAvilible(parent.activity.context)){
                        try {
                            UnifyPayRequest request = new UnifyPayRequest();
                            request.payData =payModel.getResult().getPayData().getPayOrderCreateResModel().getPayData();
                            // The channel code is fixed for this branch and is the only field that
                            // differs from the ALI_APP request.
                            request.payChannel = "01";
                            UnifyPayPlugin.getInstance(parent.activity.context).sendPayRequest(request);
                        } catch (Exception e) {
                            // Any exception while reading the result chain or sending the request,
                            // such as a missing link returning null, ends in a failure toast
                            // instead of a crash.
                            parent.activity.showToast("支付失败");
                            e.printStackTrace();
                        }
                    }
                    else{
                        ToastUtil.INSTANCE.show("您暂未安装微信");
                        return;
                    }
                }
                else if(expandsModel.getPayClient().equals("ALI_APP")){
                    // The request is only built when the installed check passes; otherwise a toast
                    // is shown and the method returns.
                    if(Utils.checkAliPayInstalled(parent.activity.context)){
                        try {
                            UnifyPayRequest request = new UnifyPayRequest();
                            request.payData = payModel.getResult().getPayData().getPayOrderCreateResModel().getPayData();
                            // Same request shape as WX_APP, with a different fixed channel code.
                            request.payChannel = "04";
                            UnifyPayPlugin.getInstance(parent.activity.context).sendPayRequest(request);
                        } catch (Exception e) {
                            parent.activity.showToast("支付失败");
                            e.printStackTrace();
                        }
                    }
                    else{
                        ToastUtil.INSTANCE.show("您暂未安装支付宝");
                        return;
                    }
                }
                else if(expandsModel.getPayClient().equals("YSF_APP")){
                    if(UPPayAssistEx.checkWalletInstalled(parent.activity.context)){
                        // The data arrives with escaping backslashes, and the replaceAll below
                        // removes every backslash; for example {\"a\":\"b\"} becomes {"a":"b"},
                        // which JSONObject can parse.
                        String data = payModel.getResult().getPayData().getPayOrderCreateResModel().getPayData();
                        //去除数据中的转义符
                        data = data.replaceAll("\\\\", "");
                        //日志打印支付数据
                        LogUtils.log(parent.activity.TAG, data);
                        //解析支付数据
                        try {
                            // Data that is still not valid JSON throws JSONException, which is
                            // only printed, so the user sees no message.
                            UnionModel unionModel = JsonUtils.fromJsonObject(new JSONObject(data), UnionModel.class);
                            //判断数据是否为空
                            if (unionModel == null) {
                                // A null model from the parse leads to a toast, and the wallet is
                                // not opened.
                                parent.activity.showToast("暂时无法支付");
                            } else {
                                //调用云闪付支付
                                parent.activity.shareUnionUrl(unionModel);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else{
                        // The missing-wallet message uses the activity's own toast, while the
                        // other two branches use ToastUtil.
                        parent.activity.showToast("您暂未安装云闪付");
                    }
                }
            }
        }
    }
}
