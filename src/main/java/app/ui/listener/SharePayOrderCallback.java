/*
 * Receives the order created for a shared monthly card payment and hands the returned pay data to
 * the matching payment route. The response must be allowed by HttpHelper and must carry code 200
 * with the message "SUCCESS". The chosen option's getPayClient() then selects "WX_APP", "ALI_APP"
 * or "YSF_APP", and each route first checks that the needed app is on the device. Any other
 * response or client is ignored without a message.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.PayModel;
import com.lanlatro.epark.pub.nanjing.model.UnionModel;

import app.pay.PayDispatcher;
import app.pay.PayRequest;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.util2.JsonUtils;

import app.unionpay.CloudQuickPayChecker;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePayOrderCallback implements ResultCallback<HttpResponse>{
    public final SharePayClickListener parent;
    public final ExpandsModel model;

    public SharePayOrderCallback(SharePayClickListener sharePayClickListener, ExpandsModel expandsModel) {
        this.parent = sharePayClickListener;
        this.model = expandsModel;
    }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            PayModel payModel = JsonUtils.fromJson(response.body, PayModel.class);
            // A response with any other code or message ends the callback with no feedback to the
            // user.
            if (payModel.getCode() == 200 && payModel.getMessage().equals("SUCCESS")) {
                PayRequest payRequest;
                if (this.model.getPayClient().equals("WX_APP")) {
                    if (Utils.isWeixinAvilible(parent.fragment.activity)) {
                        try {
                            payRequest = new PayRequest();
                            payRequest.payData = (payModel.getResult().getPayOrderCreateResModel().getPayData());
                            // payType is "01" for this option and "04" for "ALI_APP".
                            // PayDispatcher receives both the code and the pay data exactly as the
                            // server returned it.
                            payRequest.payType = ("01");
                            PayDispatcher.getInstance(parent.fragment.activity).dispatch(payRequest);
                        } catch (Exception e) {
                            ToastUtil.logger.show("支付失败:");
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.logger.show("您暂未安装微信");
                    }
                } else if (this.model.getPayClient().equals("ALI_APP")) {
                    if (Utils.checkAliPayInstalled(parent.fragment.activity)) {
                        try {
                            payRequest = new PayRequest();
                            payRequest.payData = (payModel.getResult().getPayOrderCreateResModel().getPayData());
                            payRequest.payType = ("04");
                            PayDispatcher.getInstance(parent.fragment.activity).dispatch(payRequest);
                        } catch (Exception e) {
                            ToastUtil.logger.show("支付失败:");
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.logger.show("您暂未安装支付宝");
                    }
                } else if (this.model.getPayClient().equals("YSF_APP")) {
                    if (CloudQuickPayChecker.isSupported(parent.fragment.activity)) {
                        // Backslashes are stripped before JSON parsing; for example,
                        // {\"tn\":\"7\"} becomes {"tn":"7"}. The parsed tn value is handed to the
                        // fragment's startUnionPayment.
                        String payData = payModel.getResult().getPayOrderCreateResModel().getPayData().replaceAll("\\\\", "");
                        LogUtils.write(parent.fragment.tag,payData);
                        try {
                            UnionModel unionModel = JsonUtils.fromJsonObject(new JSONObject(payData), UnionModel.class);
                            if (unionModel == null) {
                                ToastUtil.logger.show("暂时无法支付");
                                return;
                            } else {
                                parent.fragment.startUnionPayment(unionModel.getTn());
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Reached only when the support check fails, because every path inside that
                    // check returns. The not-installed message is shown here.
                    ToastUtil.logger.show("您暂未安装云闪付");
                    return;
                }
            }
        }
    }

}
