/*
 * Handles the reply to a shared monthly card buy request. It goes on only for an allowed reply
 * with code 200 and message SUCCESS, and only when the pay client is CEB_APP. If the WeChat client
 * is installed, the pay data string inside the result is parsed again as JSON, its pjhm value is
 * stored as the fragment's order number, and a WeChat mini program is launched with a router path
 * built from its fields. A missing client shows a toast, and other replies do nothing.
 */
package app.ui.listener;

import android.util.Log;

import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.PayModel;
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
import app.wechat.WeChatInstallChecker;

import java.util.HashMap;
import java.util.Map;

public class WxPayResultCallback implements ResultCallback<HttpResponse>{

    public final ShareMonthCardBuyClickListener owner;

    public WxPayResultCallback(ShareMonthCardBuyClickListener owner){
        this.owner=owner;
    }

    @Override
    public void callback(HttpResponse response) {
        if(HttpHelper.isRequestAllowed(response)){
            PayModel model= JsonUtils.fromJson(response.body, PayModel.class);
            // Both the code and the message must match; either one alone does nothing.
            if(model.getCode()==200&&model.getMessage().equals("SUCCESS")){
                // The pay client comes from the parent's model, not from this reply.
                if (owner.parent.model.getPayClient().equals("CEB_APP")) {
                    //开启小程序支付
                    boolean isWeixinAvilible = WeChatInstallChecker.isInstalled(owner.parent.parent.fragment.activity);//判断是否安装了微信客户端
                    if(isWeixinAvilible){
                        // The pay data is itself a JSON string, so it needs a second parse into
                        // UserModel.
                        String data = model.getResult().getPayOrderCreateResModel().getPayData();
                        Log.d(owner.parent.parent.fragment.tag, "callback: "+data);
                        com.google.gson.Gson parser = new com.google.gson.Gson();
                        // Any exception from the parse or the launch is only printed, leaving the
                        // user with no message.
                        try {
                            UserModel userModel = parser.fromJson(data,UserModel.class);
                            // pjhm is stored as the fragment's order number before the launch, so
                            // the fragment keeps it even if a later step throws.
                            owner.parent.parent.fragment.orderNo = userModel.getPjhm();
                            IWXAPI api = WXAPIFactory.createWXAPI(owner.parent.parent.fragment.activity, "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req wxMiniReq = new WXLaunchMiniProgram.Req();
                            // Here the mini program comes from originalAppId in the pay data, not
                            // from an appid field.
                            wxMiniReq.userName = userModel.getOriginalAppId();
                            Map<String, Object> params = new HashMap<>();
                            params.put("transType", "01");
                            params.put("canal", userModel.getCanal());
                            params.put("canalType", userModel.getCanalType());
                            params.put("itemCode", userModel.getItemCode());
                            params.put("userNo", userModel.getUserNo());
                            wxMiniReq.path =UrlBuilder.appendParams("/singlePay/pages/router/index",params);
                            // 1-开发版 2-体验版 0-正式版
                            if (userModel.getEnvVersion().equals("develop")) {
                                // Same mapping as the arrears flow: "develop" is test, "trial" is
                                // preview, and anything else is release.
                                wxMiniReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                            } else if (userModel.getEnvVersion().equals("trial")) {
                                wxMiniReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                            } else {
                                wxMiniReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            }
                            api.sendReq(wxMiniReq);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        // Unlike the arrears flow, a missing client is reported as a toast.
                        ToastUtil.instance.restartShowMessage("您还没有安装微信，请先安装微信客户端");
                    }
                }
            }
        }
    }
}
