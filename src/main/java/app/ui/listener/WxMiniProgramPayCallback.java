/*
 * Final step of a monthly card renewal: handles the pay-info response requested by
 * MonthCardDetailCallback. A state other than 1 only shows a toast. Otherwise the order number is
 * stored on the fragment and payType decides the route. Any value but 1 opens CEBWebActivity when
 * a url is returned, and 1 launches a WeChat mini program built from the response fields. A
 * disallowed response does nothing.
 */
package app.ui.listener;

import android.os.Bundle;

import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import ui.ToastUtil;
import app.util.UrlBuilder;
import app.util2.JsonUtils;
import app.util2.StringUtils;
import app.wechat.WeChatInstallChecker;

import foundation.base.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class WxMiniProgramPayCallback implements ResultCallback<HttpResponse> {
    public final MonthCardDetailCallback parent;
    public WxMiniProgramPayCallback(MonthCardDetailCallback callback){
        this.parent = callback;
    }

    @Override
    public void callback(HttpResponse httpResponse) {
        if (HttpHelper.isRequestAllowed(httpResponse)) {
            UserModel model = JsonUtils.fromJson(httpResponse.body, UserModel.class);
            // Any state other than 1 stops here; the expired-token message asks for a new login,
            // other failures show the server's message.
            if (model.getState() != 1) {
                if (model.getMessage() != null && model.getMessage().contains("非法访问:令牌v信息错误")){
                    ToastUtil.instance.show("登录凭证已失效，请重新登录");
                } else {
                    ToastUtil.instance.show(model.getMessage());
                }
                return;
            }
            // The order number is saved before branching, so it stays on the fragment even when no
            // page or mini program opens afterwards.
            parent.parent.fragment.orderNo = model.getPjhm();
            if (parent.parent.fragment.payType != 1) {
                // A null or empty url skips the page with no toast.
                if (!StringUtils.isNullOrEmpty(model.getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", model.getUrl());
                    ((BaseActivity) parent.parent.fragment.activity).readyGo(CEBWebActivity.class, bundle);
                }
            } else if (WeChatInstallChecker.isWeChatInstalled(parent.parent.fragment.activity)) {
                IWXAPI api = WXAPIFactory.createWXAPI(parent.parent.fragment.activity, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                // The mini program to open is identified by the response's appid value, set as the
                // request's userName.
                req.userName = model.getAppid();
                Map<String, Object> map = new HashMap<>();
                map.put("transType", "01");
                map.put("canal", model.getCanal());
                map.put("canalType", model.getCanalType());
                map.put("itemCode", model.getItemCode());
                map.put("userNo", model.getUserNo());
                // UrlBuilder.appendParams adds the parameters to the mini program route; transType
                // is always 01 and the other values come from the response.
                req.path = UrlBuilder.appendParams("/singlePay/pages/router/index", map);
                // envVersion selects the mini program type: develop gives the test build, trial
                // gives the preview build, and any other value gives the release build.
                if (model.getEnvVersion().equals("develop")) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                } else if (model.getEnvVersion().equals("trial")) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                } else {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                }
                api.sendReq(req);
            } else {
                ToastUtil.instance.show("您还没有安装微信，请先安装微信客户端");
            }
        }

    }
}
