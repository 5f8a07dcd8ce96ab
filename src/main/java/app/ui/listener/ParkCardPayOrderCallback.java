/*
 * Handles the reply to an order placed by ParkCardPayClickListener. It parses the body into
 * PayModel and, on success, branches on the chosen pay method's payClient. The WeChat and Alipay
 * branches wrap the server's payData in a PayRequest and pass it to the payer that PayDispatcher
 * returns for the fragment's activity. The UnionPay branch strips backslashes from payData, maps
 * the result to UnionModel and passes its tn to the fragment's startUnionPay. Every branch first
 * checks that the matching app is installed and shows a toast if it is not.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.PayModel;
import com.lanlatro.epark.pub.nanjing.model.UnionModel;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.log.LogUtils;
import app.pay.PayDispatcher;
import app.pay.PayRequest;
import app.unionpay.CloudQuickPayChecker;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.util2.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单结果回调：按所选支付方式调起支付
 */

public class ParkCardPayOrderCallback implements ResultCallback<HttpResponse> {
    /**
     * The listener that placed the order. Its fragment provides the contexts that each payment
     * client needs.
     */
    public final ParkCardPayClickListener handler;
    /**
     * The chosen pay method. Its payClient decides which payment app is launched.
     */
    public final ExpandsModel expand;

    public ParkCardPayOrderCallback(ParkCardPayClickListener handler, ExpandsModel expand) {
        this.handler = handler;
        this.expand = expand;
    }

    /**
     * Nothing happens unless the response is allowed and the result has code 200 with message
     * "SUCCESS". A payClient that is not WX_APP, ALI_APP or YSF_APP is also ignored without any
     * message.
     */
    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            // The same body is parsed whatever payClient is chosen; only the branch below differs.
            PayModel result = JsonUtils.fromJson(response.body, PayModel.class);
            //请求数据成功
            if (result.getCode() == 200 && result.getMessage().equals("SUCCESS")) {
                // For WeChat, the app must be installed before anything is dispatched. Without it
                // the user sees a toast and no request is made.
                if (expand.getPayClient().equals("WX_APP")) {
                    // The install check uses the fragment's activity as its context, and the same
                    // activity later goes to PayDispatcher.
                    boolean weChatInstalled = Utils.isWeixinAvilible(handler.fragment.activity);
                    if (weChatInstalled) {
                        try {
                            PayRequest payRequest = new PayRequest();
                            // payData comes through getResult().getPayOrderCreateResModel(). Any
                            // exception while reading it or dispatching is caught below, so the
                            // user sees a failure toast instead of a crash.
                            payRequest.payData = result.getResult().getPayOrderCreateResModel().getPayData();
                            // "01" picks the WeChat payer in PayDispatcher. "04" below picks
                            // Alipay.
                            payRequest.payType = "01";
                            // getPayer is given the activity, and the payType set on the request
                            // selects which payer handles it.
                            PayDispatcher.getPayer(handler.fragment.activity).pay(payRequest);
                        } catch (Exception e) {
                            ToastUtil.getInstance().show("支付失败:");
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.getInstance().show("您暂未安装微信");
                    }

                } else if (expand.getPayClient().equals("ALI_APP")) {
                    // For Alipay, the same install check comes before dispatch.
                    boolean alipayInstalled = Utils.checkAliPayInstalled(handler.fragment.activity);
                    if (alipayInstalled) {
                        try {
                            PayRequest payRequest = new PayRequest();
                            // The Alipay request carries the same payData field as the WeChat
                            // branch; only payType differs.
                            payRequest.payData = result.getResult().getPayOrderCreateResModel().getPayData();
                            payRequest.payType = "04";
                            PayDispatcher.getPayer(handler.fragment.activity).pay(payRequest);
                        } catch (Exception e) {
                            ToastUtil.getInstance().show("支付失败:");
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.getInstance().show("您暂未安装支付宝");
                    }

                } else if (expand.getPayClient().equals("YSF_APP")) {
                    // UnionPay does not use PayDispatcher. The transaction number is parsed out of
                    // payData and given to the fragment.
                    boolean unionPayInstalled = CloudQuickPayChecker.isUnionPayInstalled(handler.fragment.activity);
                    if (unionPayInstalled) {
                        // payData arrives as an escaped JSON string. For example {\"tn\":\"123\"}
                        // becomes {"tn":"123"}, because the Java literal "\\\\" is a regex that
                        // matches one backslash.
                        String payData = result.getResult().getPayOrderCreateResModel().getPayData();
                        // All backslashes are removed so the escaped JSON string can be parsed as
                        // an object.
                        payData = payData.replaceAll("\\\\", "");
                        // The cleaned string is logged under the fragment's tag before it is
                        // parsed.
                        LogUtils.log(handler.fragment.tag, payData);

                        try {
                            // Text that is not a JSON object throws JSONException, which is only
                            // printed. No toast is shown and payment does not start.
                            JSONObject obj = new JSONObject(payData);
                            UnionModel unionModel = JsonUtils.fromJsonObject(obj, UnionModel.class);
                            // If mapping fails, a toast is shown instead of starting payment with
                            // no transaction number.
                            if (unionModel == null) {
                                ToastUtil.getInstance().show("暂时无法支付");
                            } else {
                                String tn = unionModel.getTn();
                                // The fragment starts the UnionPay flow with this transaction
                                // number.
                                handler.fragment.startUnionPay(tn);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtil.getInstance().show("您暂未安装云闪付");
                    }

                }
            }
        }
    }

}
