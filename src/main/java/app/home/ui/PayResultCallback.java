/*
 * Handles the server reply to a pay-order request and starts payment for the chosen ExpandsModel
 * option. After HttpHelper allows the response, the body is parsed into a PayModel, and the flow
 * continues only on code 200 with message SUCCESS. The option's payClient then picks a branch.
 * WX_APP and ALI_APP each check that the matching app is installed, then pass the returned payData
 * to PayDispatcher with payType 01 or 04. YSF_APP strips backslashes from payData, parses it into
 * a UnionModel and shows its tn. Context and log tag come from the ParkFeeViewHolder reached
 * through the outer PayClickListener.
 */
package app.home.ui;

import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.PayModel;
import com.lanlatro.epark.pub.nanjing.model.UnionModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.util2.JsonUtils;

import app.pay.PayDispatcher;
import app.pay.PayRequest;
import app.unionpay.CloudQuickPayChecker;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultCallback implements ResultCallback<HttpResponse> {
    public final PayClickListener outer;
    public final ExpandsModel expands;

    public PayResultCallback(PayClickListener outer, ExpandsModel expands) {
        this.outer = outer;
        this.expands = expands;
    }

    @Override
    public void callback(HttpResponse response) {
        // A response that HttpHelper rejects ends here without any message to the user.
        if (!HttpHelper.isRequestAllowed(response)) return;

        PayModel paybase = JsonUtils.fromJson(response.body, PayModel.class);
        // Any other code or message, or a payClient matching none of the three strings, returns
        // without feedback.
        if (paybase.getCode() == 200) {
            if (paybase.getMessage().equals("SUCCESS")) {
                if (expands.getPayClient().equals("WX_APP")) {
                    if (Utils.isWeixinAvilible(ParkFeeViewHolder.getContext(outer.owner))) {
                        // An exception while building or dispatching the request, such as a null
                        // link in the result chain, is caught and shown as 支付失败.
                        try {
                            PayRequest payRequest = new PayRequest();
                            payRequest.payData = paybase.getResult().getPayOrderCreateResModel().getPayData();
                            payRequest.payType = "01";

                            PayDispatcher.getInstance(ParkFeeViewHolder.getContext(outer.owner)).pay(payRequest);
                        } catch (Exception e) {
                            ToastUtil.instance.show("支付失败:");
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.instance.show("您暂未安装微信");
                    }
                } else if (expands.getPayClient().equals("ALI_APP")) {
                    if (Utils.checkAliPayInstalled(ParkFeeViewHolder.getContext(outer.owner))) {
                        try {
                            PayRequest payRequest = new PayRequest();
                            payRequest.payData = paybase.getResult().getPayOrderCreateResModel().getPayData();
                            payRequest.payType = "04";//01-微信; 04-支付宝
                            PayDispatcher.getInstance(ParkFeeViewHolder.getContext(outer.owner)).pay(payRequest);
                        } catch (Exception e) {
                            ToastUtil.instance.show("支付失败:");
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.instance.show("您暂未安装支付宝");
                    }
                } else if (expands.getPayClient().equals("YSF_APP")) {
                    if (CloudQuickPayChecker.isInstalled(ParkFeeViewHolder.getContext(outer.owner))) {
                        // The regex removes every backslash, turning escaped JSON into text
                        // JSONObject can parse. For example, {\"tn\":\"x\"} becomes {"tn":"x"}.
                        String payString = paybase.getResult().getPayOrderCreateResModel().getPayData().replaceAll("\\\\", "");
                        LogUtils.debug(ParkFeeViewHolder.getLogTag(outer.owner), payString);
                        try {
                            JSONObject jsonObject = new JSONObject(payString.toString());
                            UnionModel unionModel = JsonUtils.fromJsonObject(jsonObject, UnionModel.class);
                            // If fromJsonObject yields null, the user sees 暂时无法支付 instead of a tn.
                            if (unionModel == null) {
                                ToastUtil.instance.show("暂时无法支付");
                            } else {
                                String tn = unionModel.getTn();
                                ParkFeeViewHolder.showToastOf(outer.owner, tn);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.instance.show("您暂未安装云闪付");
                    }
                }
            }
        }
    }
}
