/*
 * Handles the order placement response. After checking for code 200 and message "SUCCESS", it
 * reads the payment client of the chosen ExpandsModel and routes the returned payData. For
 * "WX_APP" and "ALI_APP" it checks that the matching app is installed, builds a PayRequest with a
 * fixed payType and hands it to PayDispatcher. For "YSF_APP" it strips backslashes from payData,
 * parses it as a UnionModel and passes that to the activity's shareUnionUrl. A missing app or a
 * failure shows a toast; other payment clients and responses that do not succeed do nothing.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.PayModel;
import com.lanlatro.epark.pub.nanjing.model.UnionModel;

import app.pay.PayDispatcher;
import app.pay.PayRequest;
import app.unionpay.CloudQuickPayChecker;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import com.lanlatro.epark.pub.nanjing.tool.Utils;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.log.LogUtils;
import app.util2.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单回调
 */

public class PayOrderCallback implements ResultCallback<HttpResponse> {
    /**
     * Listener that placed the order; it provides the activity.
     */
    public final PayButtonClickListener parent;
    /**
     * Payment method the user checked; its payClient picks the branch below.
     */
    public final ExpandsModel model;

    public PayOrderCallback(PayButtonClickListener parent, ExpandsModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public void callback(HttpResponse result) {

        //避免网络回调时Activity已经销毁
        if (parent.activity.isDestroy) {
            return;
        }

        if (HttpHelper.isRequestAllowed(result)) {
            PayModel returnModel = JsonUtils.fromJson(result.body, PayModel.class);
            // The numeric code and the exact message must both match; a 200 with any other message
            // does nothing.
            if (returnModel.getCode() == 200 && returnModel.getMessage().equals("SUCCESS")) {
                if (model.getPayClient().equals("WX_APP")) {//微信支付
                    if (Utils.isWeixinAvilible(parent.activity.context)) {
                        // Any exception while reading the nested payData or dispatching is caught
                        // and shown as a failure toast, so the callback does not crash.
                        try {
                            PayRequest request = new PayRequest();
                            request.payData = returnModel.getResult().getPayOrderCreateResModel().getPayData();
                            request.payType = "01";
                            PayDispatcher.getInstance(parent.activity.context).pay(request);
                        } catch (Exception e) {
                            parent.activity.showToast("支付失败");
                            e.printStackTrace();
                        }
                    } else {
                        // This branch shows its toast through ToastUtil.logger, not through the
                        // activity's showToast.
                        ToastUtil.logger.show("您暂未安装微信");
                    }
                } else if (model.getPayClient().equals("ALI_APP")) {//支付宝支付
                    if (Utils.checkAliPayInstalled(parent.activity.context)) {
                        try {
                            PayRequest request = new PayRequest();
                            request.payData = returnModel.getResult().getPayOrderCreateResModel().getPayData();
                            request.payType = "04";
                            PayDispatcher.getInstance(parent.activity.context).pay(request);
                        } catch (Exception e) {
                            parent.activity.showToast("支付失败");
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.logger.show("您暂未安装支付宝");
                    }
                } else if (model.getPayClient().equals("YSF_APP")) {//云闪付支付
                    if (CloudQuickPayChecker.isInstalled(parent.activity.context)) {
                        // Every backslash is removed so that escaped payData parses as JSON; for
                        // example {\"a\":1} becomes {"a":1}.
                        String jsonStr = returnModel.getResult().getPayOrderCreateResModel().getPayData().replaceAll("\\\\", "");
                        LogUtils.debug(parent.activity.TAG, jsonStr);
                        try {
                            UnionModel unionModel = JsonUtils.fromJsonObject(new JSONObject(jsonStr), UnionModel.class);
                            // A null model from JsonUtils shows a cannot-pay-now toast instead of
                            // starting the payment.
                            if (unionModel == null) {
                                parent.activity.showToast("暂时无法支付");
                            } else {
                                parent.activity.shareUnionUrl(unionModel);//银联支付
                            }
                        } catch (JSONException e) {
                            // A JSONException is only printed; the user sees no toast in that
                            // case.
                            e.printStackTrace();
                        }
                    } else {
                        parent.activity.showToast("您暂未安装云闪付");
                    }

                }
            }
        }
    }
}
