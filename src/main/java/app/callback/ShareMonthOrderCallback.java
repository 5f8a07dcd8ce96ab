/*
 * Takes the order-creation reply for a PayClickListener and, when the order is reported as
 * created, starts payment on the channel named by the ExpandsModel's pay client. For WX_APP and
 * ALI_APP, the returned pay data is wrapped in a PayRequest and sent through PayDispatcher. For
 * YSF_APP, the pay data is parsed into a UnionModel and handed to the activity's shareUnionUrl.
 * Each branch first checks that the matching app is installed, and shows a toast when it is not.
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
 * Handles the order-creation reply for the app-based channels and hands the returned pay data to
 * the matching wallet SDK, chosen by the selected item's pay client.
 */
public class ShareMonthOrderCallback implements ResultCallback<HttpResponse> {
    /**
     * Gives access to the activity whose isDestroy flag, context, TAG and toasts are used here.
     */
    public final PayClickListener owner;
    /**
     * The selected item; only its pay client is read, to choose the branch.
     */
    public final ExpandsModel model;

    public ShareMonthOrderCallback(PayClickListener owner, ExpandsModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void callback(HttpResponse response) {
        // Drop the reply if the activity is already gone, so no dialog or SDK call is made on a
        // dead screen.
        if (owner.activity.isDestroy) {
            return;
        }
        if (HttpHelper.isRequestAllowed(response)) {
            PayModel bean = JsonUtils.fromJson(response.body, PayModel.class);
            // Only a code of 200 together with the exact message "SUCCESS" counts as a created
            // order. Any other reply is dropped with no user feedback.
            if (bean.getCode() == 200 && bean.getMessage().equals("SUCCESS")) {
                // A pay client that matches none of the three literals gets no branch, so nothing
                // happens.
                if (model.getPayClient().equals("WX_APP")) {
                    // The install check comes first, so no pay request is built when the app is
                    // absent.
                    if (Utils.isWeixinAvilible(owner.activity.context)) {
                        try {
                            PayRequest payRequest = new PayRequest();
                            payRequest.payData = bean.getResult().getPayOrderCreateResModel().getPayData();
                            // Channel "01" goes with the WX_APP branch and "04" with ALI_APP. The
                            // dispatcher is given the matching SDK handle for each.
                            payRequest.payType = "01";
                            // Any exception while building or sending the request, including a
                            // NullPointerException from a missing result, ends in a failure toast.
                            PayDispatcher.getInstance(owner.activity.activity).sendPayRequest(payRequest);
                        } catch (Exception e) {
                            owner.activity.showToast("支付失败");
                            e.printStackTrace();
                        }
                    } else {
                        // This branch and the ALI_APP one toast through ToastUtil.instance, while
                        // the YSF_APP branch uses the activity's showToast.
                        ToastUtil.instance.show("您暂未安装微信");
                    }

                } else if (model.getPayClient().equals("ALI_APP")) {
                    //调用支付宝
                    if (Utils.checkAliPayInstalled(owner.activity.context)) {
                        try {
                            PayRequest payRequest = new PayRequest();
                            payRequest.payData = bean.getResult().getPayOrderCreateResModel().getPayData();
                            payRequest.payType = "04";
                            PayDispatcher.getInstance(owner.activity.activity).sendPayRequest(payRequest);
                        } catch (Exception e) {
                            owner.activity.showToast("支付失败");
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.instance.show("您暂未安装支付宝");
                    }

                } else if (model.getPayClient().equals("YSF_APP")) {
                    if (CloudQuickPayChecker.isInstalled(owner.activity.context)) {
                        String paydata = bean.getResult().getPayOrderCreateResModel().getPayData();
                        // Strips every backslash so escaped JSON in the pay data parses. This also
                        // removes backslashes that are part of values.
                        paydata = paydata.replaceAll("\\\\", "");
                        // The cleaned pay data is logged under the activity's TAG before parsing.
                        LogUtils.log(owner.activity.TAG, paydata);
                        try {
                            // For example, pay data {\"k\":\"v\"} becomes {"k":"v"} after the
                            // strip, and then parses as an object with key k.
                            JSONObject obj = new JSONObject(paydata);
                            UnionModel entity = JsonUtils.fromJsonObject(obj, UnionModel.class);

                            // A null model from fromJsonObject gets a toast; a non-null one goes
                            // to shareUnionUrl.
                            if (entity == null) {
                                owner.activity.showToast("暂时无法支付");
                            } else {
                                owner.activity.shareUnionUrl(entity);

                            }
                        } catch (JSONException e) {
                            // A JSONException from malformed pay data is only printed, so the user
                            // sees no message in that case.
                            e.printStackTrace();
                        }
                    } else {
                        // Unlike the other two branches, this toast goes through the activity's
                        // showToast.
                        owner.activity.showToast("您暂未安装云闪付");
                    }
                }

            }
        }
    }
}
