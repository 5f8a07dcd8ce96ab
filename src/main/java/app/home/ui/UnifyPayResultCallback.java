/*
 * Handles the reply to an open-payment request. It checks the response with HttpHelper, reads it
 * into OpenPaymentModel, walks down to the first data entry's first appPayRequest, and acts on
 * ParkFeeViewHolder.getPayType of the presenter's host. Types 1 and 2 first check that the
 * matching app is installed, then build a JSON field map and send it through UnifyPayPlugin with
 * their own channel code. Type 3 checks the UnionPay wallet and passes the tn to
 * ParkFeeViewHolder.showToastOf. Any other pay type, or any missing level of the reply, returns
 * with nothing sent.
 */
package app.home.ui;

import com.lanlatro.epark.pub.nanjing.model.AppPayRequestModel;
import com.lanlatro.epark.pub.nanjing.model.OpenPaymentModel;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.util2.JsonUtils;
import app.util2.StringUtils;
import ui.ToastUtil;
import app.callback.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Turns the server's pay request into a call for the pay type chosen on the page: 1, 2 or 3.
 */
public class UnifyPayResultCallback implements ResultCallback<HttpResponse> {
    /**
     * The dialog listener whose host supplies both the chosen pay type and the Context for the
     * install checks and the plugin. The pay type is read when the callback runs, so a type
     * changed after the request went out is the one used.
     */
    public final ParkFeePayDialogClickListener presenter;

    public UnifyPayResultCallback(ParkFeePayDialogClickListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callback(HttpResponse response) {
        // A response that HttpHelper does not allow ends the callback before any parsing.
        if (!HttpHelper.isRequestAllowed(response))
            return;
        OpenPaymentModel paymentModel = JsonUtils.fromJsonObject(response.json, OpenPaymentModel.class);
        // Each missing level of the response ends silently with no message to the user.
        if (paymentModel == null) return;
        List<OpenPaymentModel.DataBean> list = paymentModel.getData();
        if (list == null || list.size() <= 0) return;
        // Only the first data entry is read; its attributes hold the pay request list.
        OpenPaymentModel.DataBean dataBean = list.get(0);
        OpenPaymentModel.DataBean.AttributesBean attributesBean = dataBean.getAttributes();
        if (attributesBean == null) return;
        List<AppPayRequestModel> appPayRequestModelList = attributesBean.getAppPayRequest();
        if (appPayRequestModelList == null || appPayRequestModelList.size() <= 0) return;
        // Only the first pay request of the list is used.
        AppPayRequestModel appPayRequestModel = appPayRequestModelList.get(0);

        // Pay type 1 requires WeChat to be installed; otherwise only a toast is shown.
        if (ParkFeeViewHolder.getPayType(presenter.host) == 1) {
            if (Utils.isWeixinAvilible(ParkFeeViewHolder.getContext(presenter.host))) {
                try {
                    UnifyPayRequest payRequest = new UnifyPayRequest();
                    Map<String, String> map = new HashMap<>();
                    // The map was just created and is already empty, so clearing changes nothing.
                    map.clear();
                    // The key spellings here are what ends up in payData, so packagePrepay is sent
                    // under "package" and timestamp under "timeStamp".
                    map.put("appid", appPayRequestModel.getAppid());
                    map.put("minipath", appPayRequestModel.getMinipath());
                    map.put("miniuser", appPayRequestModel.getMiniuser());
                    map.put("noncestr", appPayRequestModel.getNoncestr());
                    map.put("package", appPayRequestModel.getPackagePrepay());
                    map.put("partnerid", appPayRequestModel.getPartnerid());
                    map.put("prepayid", appPayRequestModel.getPrepayid());
                    map.put("sign", appPayRequestModel.getSign());
                    map.put("timeStamp", appPayRequestModel.getTimestamp());
                    JSONObject jsonObject = new JSONObject(map);
                    // payData carries the whole map as one JSON string; the key order inside it
                    // follows the HashMap, not the order of the puts.
                    payRequest.payData = jsonObject.toString();
                    // The channel code "01" goes with the WeChat field set and "04" with the
                    // Alipay set below.
                    payRequest.payChannel = "01";
                    UnifyPayPlugin.getInstance(ParkFeeViewHolder.getContext(presenter.host)).sendPayRequest(payRequest);
                } catch (Exception e) {
                    ToastUtil.logger.show("支付失败:");
                    e.printStackTrace();
                }
            } else {
                ToastUtil.logger.show("您暂未安装微信");
            }
        } else if (ParkFeeViewHolder.getPayType(presenter.host) == 2) {
            // Same flow as type 1, but gated on the Alipay check in Utils.
            if (Utils.checkAliPayInstalled(ParkFeeViewHolder.getContext(presenter.host))) {
                try {
                    UnifyPayRequest payRequest = new UnifyPayRequest();
                    Map<String, String> map = new HashMap<>();
                    map.clear();
                    // The Alipay request omits appid and partnerid and adds msgType and appScheme.
                    map.put("minipath", appPayRequestModel.getMinipath());
                    map.put("miniuser", appPayRequestModel.getMiniuser());
                    map.put("noncestr", appPayRequestModel.getNoncestr());
                    map.put("package", appPayRequestModel.getPackagePrepay());
                    map.put("prepayid", appPayRequestModel.getPrepayid());
                    map.put("sign", appPayRequestModel.getSign());
                    map.put("timeStamp", appPayRequestModel.getTimestamp());
                    map.put("msgType", appPayRequestModel.getMsgType());
                    map.put("appScheme", appPayRequestModel.getAppScheme());
                    JSONObject jsonObject = new JSONObject(map);
                    payRequest.payData = jsonObject.toString();
                    payRequest.payChannel = "04";
                    UnifyPayPlugin.getInstance(ParkFeeViewHolder.getContext(presenter.host)).sendPayRequest(payRequest);
                } catch (Exception e) {
                    ToastUtil.logger.show("支付失败:");
                    e.printStackTrace();
                }
            } else {
                ToastUtil.logger.show("您暂未安装支付宝");
            }
        } else if (ParkFeeViewHolder.getPayType(presenter.host) == 3) {
            // Type 3 sends nothing through UnifyPayPlugin; it only checks the wallet and the tn.
            if (com.unionpay.UPPayAssistEx.checkWalletInstalled(ParkFeeViewHolder.getContext(presenter.host))) {
                String tn = appPayRequestModel.getTn();
                // An empty tn stops the payment with a toast; otherwise tn is passed to the page.
                if (StringUtils.isNullOrEmpty(tn)) {
                    ToastUtil.logger.show("暂时无法支付");
                    return;
                } else {
                    // The tn goes to the host as is, without being wrapped in a UnifyPayRequest.
                    ParkFeeViewHolder.showToastOf(presenter.host, tn);
                }
            } else {
                ToastUtil.logger.show("您暂未安装云闪付");
            }
        }

	}
}
