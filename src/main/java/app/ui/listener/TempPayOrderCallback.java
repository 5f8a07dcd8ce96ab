package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.PayModel;
import com.lanlatro.epark.pub.nanjing.model.UnionModel;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.pay.PayDispatcher;
import app.pay.PayRequest;
import app.unionpay.CloudQuickPayChecker;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.util2.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order answer for the temporary card's pay button: starts the app of the chosen pay method.
 */
public class TempPayOrderCallback implements ResultCallback<HttpResponse> {
    public final PayButtonClickListener handler;
    public final ExpandsModel expand;

    public TempPayOrderCallback(PayButtonClickListener handler, ExpandsModel expand) {
        this.handler = handler;
        this.expand = expand;
    }

    @Override
    public void callback(HttpResponse response) {
        if (!HttpHelper.isRequestAllowed(response)) return;
        PayModel result = JsonUtils.fromJson(response.body, PayModel.class);
        if (result.getCode() != 200 || !result.getMessage().equals("SUCCESS")) return;
        String payData = result.getResult().getPayOrderCreateResModel().getPayData();
        if (expand.getPayClient().equals("WX_APP")) {
            if (Utils.isWeixinAvilible(handler.fragment.getActivity())) {
                PayRequest payRequest = new PayRequest();
                payRequest.payData = payData;
                payRequest.payType = "01";
                PayDispatcher.getPayer(handler.fragment.getActivity()).pay(payRequest);
            } else {
                ToastUtil.getInstance().show("您暂未安装微信");
            }
        } else if (expand.getPayClient().equals("ALI_APP")) {
            if (Utils.checkAliPayInstalled(handler.fragment.getActivity())) {
                PayRequest payRequest = new PayRequest();
                payRequest.payData = payData;
                payRequest.payType = "04";
                PayDispatcher.getPayer(handler.fragment.getActivity()).pay(payRequest);
            } else {
                ToastUtil.getInstance().show("您暂未安装支付宝");
            }
        } else if (expand.getPayClient().equals("YSF_APP")) {
            if (CloudQuickPayChecker.isUnionPayInstalled(handler.fragment.getActivity())) {
                try {
                    // The escaped JSON string is unescaped before the transaction number is read.
                    UnionModel unionModel = JsonUtils.fromJsonObject(new JSONObject(payData.replaceAll("\\\\", "")), UnionModel.class);
                    if (unionModel == null) {
                        ToastUtil.getInstance().show("暂时无法支付");
                    } else {
                        handler.fragment.payUnionPay(unionModel.getTn());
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
