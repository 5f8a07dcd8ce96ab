/*
 * Handles the server reply to an arrears payment request. A disallowed response is ignored. A
 * state of 1 launches the payment, as a WeChat mini program when the selected type is 1 or as a
 * web page in CEBWebActivity for any other type. Any other state shows the server's message as a
 * toast, with a re-login message swapped in for the expired-token text.
 */
package app.ui.listener;

import android.os.Bundle;

import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.fragment.ArrearsFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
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

import java.util.HashMap;
import java.util.Map;

public class ArrearsPayResultCallback implements ResultCallback<HttpResponse>{

    public final ArrearsPayClickListener owner;

    public ArrearsPayResultCallback(ArrearsPayClickListener owner){
        this.owner=owner;
    }

    @Override
    public void callback(HttpResponse response) {
        // Replies that fail this check are dropped with no message to the user.
        if(HttpHelper.isRequestAllowed(response)){
            UserModel model= JsonUtils.fromJson(response.body, UserModel.class);
            // State 1 means payment can proceed; otherwise the server's message is shown.
            if(model.getState()==1){
                // The selected type is read from the fragment when the reply arrives, so a change
                // made in the dialog before paying decides the route.
                if(owner.owner.fragment.selectedType==1){
                    //微信支付
                    boolean isWeixinAvilible = WeChatInstallChecker.isInstalled(owner.owner.fragment.activity);//判断是否安装了微信客户端
                    // Without the WeChat client nothing is launched, and an error is shown through
                    // the fragment.
                    if(isWeixinAvilible){
                        IWXAPI api = WXAPIFactory.createWXAPI(owner.owner.fragment.activity,"YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req wxMiniReq = new WXLaunchMiniProgram.Req();
                        // The mini program is chosen by the app id the server returned.
                        wxMiniReq.userName = model.getAppid();
                        Map<String, Object> params = new HashMap<>();
                        params.put("transType", "01");
                        params.put("canal", model.getCanal());
                        params.put("canalType", model.getCanalType());
                        params.put("itemCode", model.getItemCode());
                        params.put("userNo", model.getUserNo());
                        // The router path carries the channel, item and user fields of the reply
                        // as query parameters, plus a fixed transType.
                        wxMiniReq.path =UrlBuilder.appendParams("/singlePay/pages/router/index",params);
                        // 1-开发版 2-体验版 0-正式版
                        if (model.getEnvVersion().equals("develop")) {
                            // The server's env version picks the build: "develop" maps to the test
                            // type, "trial" to preview, and any other value to release.
                            wxMiniReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                        } else if (model.getEnvVersion().equals("trial")) {
                            wxMiniReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                        } else {
                            wxMiniReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        }
                        api.sendReq(wxMiniReq);
                    }else{
                        owner.owner.fragment.logError("您还没有安装微信，请先安装微信客户端");
                    }
                }else{
                    //用H5页面打开支付url
                    if(!StringUtils.isNullOrEmpty(model.getUrl())){
                        // Only a non-empty url opens the web page; an empty one leaves the screen
                        // as it is, with no message.
                        Bundle args=new Bundle();
                        args.putString("url",model.getUrl());
                        owner.owner.fragment.startActivityWithBundle(CEBWebActivity.class, args);
                    }
                }
            }else if(model.getMessage() != null && model.getMessage().contains("非法访问:令牌v信息错误")){
                ToastUtil.instance.restartShowMessage("登录凭证已失效，请重新登录");
            }else{
                ToastUtil.instance.restartShowMessage(model.getMessage());
            }
        }
    }
}
