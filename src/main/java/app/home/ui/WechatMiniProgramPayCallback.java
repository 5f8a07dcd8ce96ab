/*
 * Handles the server reply to an arrears payment-order request started from the pay dialog. On
 * state 1 it stores the returned pjhm value; for pay type 1 it then launches a WeChat mini program
 * built from the reply's fields, and for other pay types it opens the returned URL in
 * CEBWebActivity. A token error gets a re-login toast, and any other failure shows the server
 * message.
 */
package app.home.ui;

import android.os.Bundle;

import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util.UrlBuilder;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.event.EventCenter;

import app.wechat.WeChatInstallChecker;

import foundation.base.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class WechatMiniProgramPayCallback implements ResultCallback<HttpResponse> {
    public final ArrearPayDialogClickListener arrearPayListener;

    public WechatMiniProgramPayCallback(ArrearPayDialogClickListener arrearPayListener) { this.arrearPayListener = arrearPayListener; }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            if (model.getState() == 1) {
                // pjhm is stored before either launch path runs, so it is kept even when WeChat is
                // missing or no URL is returned.
                EventCenter.INSTANCE.put("pjhm", model.getPjhm(), 1);
                if (ArrearRecordViewHolder.getPayType(arrearPayListener.host) == 1) {
                    // Without WeChat installed only a toast asking the user to install it is
                    // shown; the created order is not opened any other way.
                    if (WeChatInstallChecker.isInstalled(ArrearRecordViewHolder.getActivity(arrearPayListener.host))) {
                        IWXAPI wx = WXAPIFactory.createWXAPI(ArrearRecordViewHolder.getActivity(arrearPayListener.host), "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // The mini program to open is the one whose ID comes back as appid in the
                        // reply.
                        req.userName = model.getAppid();
                        Map<String, Object> params = new HashMap<>();
                        params.put("transType", "01");
                        params.put("canal", model.getCanal());
                        params.put("canalType", model.getCanalType());
                        params.put("itemCode", model.getItemCode());
                        params.put("userNo", model.getUserNo());
                        // The page path is the fixed router page with transType "01" and the
                        // reply's canal, canalType, itemCode and userNo appended as parameters.
                        req.path = UrlBuilder.appendParams("/singlePay/pages/router/index", params);
                        // envVersion picks the mini program build: "develop" maps to type 1,
                        // "trial" to type 2, and any other value to 0, the release build.
                        if (model.getEnvVersion().equals("develop")) {
                            req.miniprogramType = 1;
                        } else if (model.getEnvVersion().equals("trial")) {
                            req.miniprogramType = 2;
                        } else {
                            req.miniprogramType = 0;
                        }
                        wx.sendReq(req);
                    } else {
                        ToastUtil.INSTANCE.show("您还没有安装微信，请先安装微信客户端");
                    }
                } else if (!StringUtils.isNullOrEmpty(model.getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", model.getUrl());
                    ((BaseActivity) ArrearRecordViewHolder.getActivity(arrearPayListener.host))
                            .readyGo(CEBWebActivity.class, bundle);
                }
            } else if (model.getMessage() != null && model.getMessage().contains("非法访问:令牌v信息错误")) {
                ToastUtil.INSTANCE.show("登录凭证已失效，请重新登录");
            } else {
                ToastUtil.INSTANCE.show(model.getMessage());
            }
        }
    }
}
