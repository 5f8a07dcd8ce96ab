/*
 * Handles the open-payment response for a parking fee. The first data entry's attributes drive the
 * next step. When the host's pay type is 1 and WeChat is installed, it launches a WeChat mini
 * program whose path carries the payment parameters. Any other pay type opens the returned URL in
 * CEBWebActivity. Rejected responses, a null model, empty data or missing attributes end the call
 * with nothing shown.
 */
package app.home.ui;

import android.os.Bundle;

import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.model.OpenPaymentModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util.UrlBuilder;
import app.util2.JsonUtils;
import app.util2.StringUtils;
import app.wechat.WeChatInstallChecker;

import foundation.base.activity.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeChatPayCallback implements ResultCallback<HttpResponse> {
    public final ParkFeePayDialogClickListener parent;

    public WeChatPayCallback(ParkFeePayDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            OpenPaymentModel paymentModel = JsonUtils.fromJsonObject(response.data, OpenPaymentModel.class);
            if (paymentModel != null) {
                List<OpenPaymentModel.DataBean> data = paymentModel.getData();
                if (data != null && data.size() > 0) {
                    OpenPaymentModel.DataBean.AttributesBean attributes = data.get(0).getAttributes();
                    if (attributes != null) {
                        // Pay type 1 goes through WeChat; when the client is not installed, only a
                        // toast is shown.
                        if (ParkFeeViewHolder.getPayType(parent.host) == 1) {
                            // 调起微信
                            if (WeChatInstallChecker.isInstalled(ParkFeeViewHolder.getContext(parent.host))) {
                                // 通过WXAPIFactory工厂，获取IWXAPI的实例
                                IWXAPI api = WXAPIFactory.createWXAPI(ParkFeeViewHolder.getContext(parent.host), "YOUR_WECHAT_APP_ID");
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                // The mini program to open is named by the appId in the response
                                // attributes.
                                req.userName = attributes.getAppId();
                                Map<String, Object> params = new HashMap<>();
                                params.put("transType", "01"); // 固定传01
                                params.put("canal", attributes.getCanal());
                                params.put("canalType", attributes.getCanalType());
                                params.put("itemCode", attributes.getItemCode());
                                params.put("userNo", attributes.getUserNo());
                                // UrlBuilder.appendParams adds the parameters to the fixed router
                                // path; transType is always 01 and the other values come from the
                                // attributes.
                                req.path = UrlBuilder.appendParams("/singlePay/pages/router/index", params);
                                // envVersion develop selects miniprogramType 1, trial selects 2,
                                // and any other value selects 0, the SDK's development, preview
                                // and release types.
                                if (attributes.getEnvVersion().equals("develop")) {
                                    req.miniprogramType = 1;
                                } else if (attributes.getEnvVersion().equals("trial")) {
                                    req.miniprogramType = 2;
                                } else {
                                    req.miniprogramType = 0;
                                }
                                api.sendReq(req);
                            } else {
                                ToastUtil.logger.show("您还没有安装微信，请先安装微信客户端");
                            }
                        } else {
                            // With a null or empty URL nothing happens; otherwise the URL is
                            // passed under the key url, and the host's context must be a
                            // BaseActivity for this cast to succeed.
                            if (!StringUtils.isNullOrEmpty(attributes.getUrl())) {
                                Bundle b = new Bundle();
                                b.putString("url", attributes.getUrl());
                                ((BaseActivity) ParkFeeViewHolder.getContext(parent.host)).readyGo(CEBWebActivity.class, b);
                            }
                        }
                    }
                }
            }
        }
    }
}
