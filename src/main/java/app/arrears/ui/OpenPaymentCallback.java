/*
 * Handles the server reply to an openPayment request started from the arrears pay dialog. A reply
 * that HttpHelper accepts is parsed into a UserModel. On success the returned "pjhm" value is
 * stored in EventCenter, and the reply then branches on the pay way held by the owning adapter.
 * Pay way 1 launches a WeChat mini program through the WeChat SDK; any other pay way opens the
 * returned URL in CEBWebActivity. On failure, one specific server message becomes a re-login
 * prompt, and any other message is shown as is.
 */
package app.arrears.ui;

import android.os.Bundle;

import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util.UrlBuilder;
import app.wechat.WeChatInstallChecker;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;
import ui.ToastUtil;
import app.event.EventCenter;

import foundation.base.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class OpenPaymentCallback implements ResultCallback<HttpResponse> {
    public final PayDialogClickListener owner;

    public OpenPaymentCallback(PayDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void callback(HttpResponse response) {
        // Replies rejected by HttpHelper.isRequestAllowed end here silently, with no toast.
        if (HttpHelper.isRequestAllowed(response)) {

            UserModel base = JsonUtils.fromJson(response.body, UserModel.class);

            // A state of 1 is the success case. Any other state falls through to the message
            // handling below.
            if (base.getState() == 1) {

                EventCenter.instance.put("pjhm", base.getPjhm());
                // The pay way is read now, when the reply arrives, so it reflects the selection
                // the adapter held at that moment.
                if (ArrearsAdapter.getPayWay(owner.adapter) == 1) {
                    if (WeChatInstallChecker.isInstalled(ArrearsAdapter.getContext(owner.adapter))) {

                        IWXAPI api = WXAPIFactory.createWXAPI(ArrearsAdapter.getContext(owner.adapter), "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = base.getAppid();  // 填小程序原始ID
                        Map<String, Object> map = new HashMap<>();
                        map.put("transType","01");
                        map.put("canal",base.getCanal());
                        map.put("canalType",base.getCanalType());
                        map.put("itemCode",base.getItemCode());
                        map.put("userNo",base.getUserNo());
                        // The mini-program path is the router page plus the five fields as
                        // parameters, with transType fixed to "01" and the rest copied from the
                        // reply.
                        req.path = UrlBuilder.appendParams("/singlePay/pages/router/index",map);

                        // envVersion selects the mini-program build: "develop" gives the test
                        // build, "trial" the preview build, and any other value the release build.
                        if (base.getEnvVersion().equals("develop")) {
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                        } else if (base.getEnvVersion().equals("trial")) {
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                        } else {
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        }
                        api.sendReq(req);
                    } else {
                        ToastUtil.instance.show("您还没有安装微信，请先安装微信客户端");
                    }
                } else {
                    String url = base.getUrl();
                    // An empty URL does nothing, with no message.
                    if (!StringUtils.isNullOrEmpty(url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        ((BaseActivity) ArrearsAdapter.getContext(owner.adapter)).readyGo(CEBWebActivity.class, bundle);

                    }

                }
            } else {
                // Only this one server message produces a prompt to log in again. Other failures
                // show the server's message.
                if(base.getMessage() != null && base.getMessage().contains("非法访问:令牌v信息错误")){

                    ToastUtil.instance.show( "登录凭证已失效，请重新登录");
                }else{
                    ToastUtil.instance.show(base.getMessage());
                }

            }
        }
    }
}
