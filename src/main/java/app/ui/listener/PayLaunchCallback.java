/*
 * Opens the payment page for a month-card order from an open-payment response, using only the
 * first data item's attributes. Missing data or attributes end the call silently. With payType 1
 * it launches a WeChat mini program built from those attributes, and with any other payType it
 * opens the attributes' URL in CEBWebActivity. The fragment and its activity are reached through
 * the MonthCardPayCallback host's holder.
 */
package app.ui.listener;

import android.os.Bundle;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util.UrlBuilder;
import app.wechat.WeChatInstallChecker;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.OpenPaymentModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ui.ToastUtil;
import app.callback.ResultCallback;

import foundation.base.activity.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayLaunchCallback implements ResultCallback<HttpResponse> {

	private final MonthCardPayCallback host;

	public PayLaunchCallback(MonthCardPayCallback httpCallback) {
		host = httpCallback;
	}

	public void callback(final HttpResponse httpResponse) {
		if (HttpHelper.isRequestAllowed(httpResponse)) {
			OpenPaymentModel result = JsonUtils.fromJson(httpResponse.body, OpenPaymentModel.class);
			List<OpenPaymentModel.DataBean> dataBeans = result != null ? result.getData() : null;
			if (dataBeans == null || dataBeans.size() <= 0) return;
			OpenPaymentModel.DataBean.AttributesBean attributesBean = dataBeans.get(0).getAttributes();

			if (attributesBean == null) return;

//				Wechat.
			if (host.holder.fragment.payType == 1) {
				if (WeChatInstallChecker.isWeChatInstalled(host.holder.fragment.activity)) {
					IWXAPI api = WXAPIFactory.createWXAPI(host.holder.fragment.activity, "YOUR_WECHAT_APP_ID");
					WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
					req.userName = attributesBean.getAppId();
					Map<String,Object> dataMap = new HashMap<>();
					dataMap.put("transType","01");
					dataMap.put("canal",attributesBean.getCanal());
					dataMap.put("canalType",attributesBean.getCanalType());
					dataMap.put("itemCode",attributesBean.getItemCode());
					dataMap.put("userNo",attributesBean.getUserNo());
					// The path is the fixed router page with the five entries above appended by
					// UrlBuilder.appendParams, so the page gets the canal, item code and user
					// number from the server response.
					req.path = UrlBuilder.appendParams("/singlePay/pages/router/index",dataMap);
//					测试版
					if(attributesBean.getEnvVersion().equals("develop")){
						req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
//						体验版
					}else if(attributesBean.getEnvVersion().equals("trial")){
						req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
					}else {
//						正式版
						req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
					}

					api.sendReq(req);
				} else {
					// Without WeChat installed nothing is launched, and the user only sees a toast
					// asking them to install the client.
					ToastUtil.logger.show("您还没有安装微信，请先安装微信客户端");
				}

			} else {
				// An empty URL opens nothing. Otherwise the URL is passed to CEBWebActivity in the
				// bundle under the key url.
				if(!StringUtils.isNullOrEmpty(attributesBean.getUrl())){
					Bundle bundle = new Bundle();
					bundle.putString("url",attributesBean.getUrl());
					((BaseActivity)host.holder.fragment.activity).readyGo(CEBWebActivity.class,bundle);
				}

			}
		}
	}
}
