/*
 * Turns an order response into a native payment. It walks OpenPaymentModel down to the first data
 * item, its attributes and their first AppPayRequestModel, and returns silently if any level is
 * missing or empty. WeChat and Alipay copy request fields into a JSON string for PayDispatcher,
 * while UnionPay hands only the tn value to the fragment's payUnionPay. A payType outside 1 to 3
 * does nothing.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.AppPayRequestModel;
import com.lanlatro.epark.pub.nanjing.model.OpenPaymentModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.pay.PayDispatcher;
import app.pay.PayRequest;

import app.unionpay.CloudQuickPayChecker;

import ui.ToastUtil;
import app.callback.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Takes the first pay request from the order response and starts the payment method chosen by
 * the fragment's payType: 1 WeChat, 2 Alipay, 3 UnionPay.
 */
public class PayOrderCallback implements ResultCallback<HttpResponse> {

	/**
	 * Holds the fragment whose payType chooses the payment method and whose activity runs it.
	 */
	private final MonthCardPayCallback host;

	public PayOrderCallback(MonthCardPayCallback httpCallback) {
		host = httpCallback;
	}

	public void callback(final HttpResponse httpResponse) {
		if (HttpHelper.isRequestAllowed(httpResponse)) {
			OpenPaymentModel result = JsonUtils.fromJson(httpResponse.body, OpenPaymentModel.class);
			List<OpenPaymentModel.DataBean> dataBeans = result != null ? result.getData() : null;
			if (dataBeans == null || dataBeans.size() <= 0) return;
			OpenPaymentModel.DataBean.AttributesBean attributesBean = dataBeans.get(0).getAttributes();

			if (attributesBean == null) return;
			List<AppPayRequestModel> appPayRequestModelList = attributesBean.getAppPayRequest();
			if(appPayRequestModelList == null||appPayRequestModelList.size()<=0) return;
			AppPayRequestModel appPayRequestModel = appPayRequestModelList.get(0);
			
			// Wechat.
			if (host.holder.fragment.payType == 1) {
				// Nothing is dispatched unless WeChat is available on the device; otherwise a
				// toast is shown.
				if (Utils.isWeixinAvilible(host.holder.fragment.activity)) {
					try {
						PayRequest payRequest = new PayRequest();

						Map<String,String> dataMap = new HashMap<>();
						dataMap.clear();
						// The WeChat set carries appid and partnerid, which the Alipay set below
						// leaves out. The package entry is filled from getPackagePrepay().
						dataMap.put("appid", appPayRequestModel.getAppid());
						dataMap.put("minipath",appPayRequestModel.getMinipath());
						dataMap.put("miniuser",appPayRequestModel.getMiniuser());
						dataMap.put("noncestr",appPayRequestModel.getNoncestr());
						dataMap.put("package",appPayRequestModel.getPackagePrepay());
						dataMap.put("partnerid",appPayRequestModel.getPartnerid());
						dataMap.put("prepayid", appPayRequestModel.getPrepayid());
						dataMap.put("sign", appPayRequestModel.getSign());
						dataMap.put("timeStamp", appPayRequestModel.getTimestamp());
						// The map is serialized to one JSON string, and PayDispatcher receives it
						// together with the type code 01.
						payRequest.payData = new JSONObject(dataMap).toString();
						payRequest.payType = "01";
						PayDispatcher.getInstance(host.holder.fragment.activity).dispatch(payRequest);
					} catch (Exception exc) {
						ToastUtil.logger.show("支付失败:");
						exc.printStackTrace();
					}
				} else {
					ToastUtil.logger.show("您暂未安装微信");
				}

//				Alipay.
			} else if (host.holder.fragment.payType == 2) {
				if (Utils.checkAliPayInstalled(host.holder.fragment.activity)) {
					try {
						PayRequest payRequest = new PayRequest();
						Map<String,String> dataMap = new HashMap<>();
						dataMap.clear();
						dataMap.put("minipath",appPayRequestModel.getMinipath());
						dataMap.put("miniuser",appPayRequestModel.getMiniuser());
						dataMap.put("noncestr",appPayRequestModel.getNoncestr());
						dataMap.put("package",appPayRequestModel.getPackagePrepay());
						dataMap.put("prepayid", appPayRequestModel.getPrepayid());
						dataMap.put("sign", appPayRequestModel.getSign());
						dataMap.put("timeStamp", appPayRequestModel.getTimestamp());
						// Unlike the WeChat set, Alipay adds msgType and appScheme and is
						// dispatched with type code 04.
						dataMap.put("msgType",appPayRequestModel.getMsgType());
						dataMap.put("appScheme",appPayRequestModel.getAppScheme());
						payRequest.payData = new JSONObject(dataMap).toString();
						payRequest.payType = "04";
						PayDispatcher.getInstance(host.holder.fragment.activity).dispatch(payRequest);
					} catch (Exception exc) {
						ToastUtil.logger.show("支付失败:");
						exc.printStackTrace();
					}
				} else {
					ToastUtil.logger.show("您暂未安装支付宝");
				}
//				UnionPay.
			} else if (host.holder.fragment.payType == 3) {
				// UnionPay builds no JSON map and uses only the tn string from the same request
				// model. An empty tn shows a toast instead of starting payment.
				if (CloudQuickPayChecker.isInstalled(host.holder.fragment.activity)) {
					String tn = appPayRequestModel.getTn();
					if (StringUtils.isNullOrEmpty(tn))
						ToastUtil.logger.show("暂时无法支付");
					else
						host.holder.fragment.payUnionPay(tn);
				} else {
					ToastUtil.logger.show("您暂未安装云闪付");
				}
			}
		}
	}
}
