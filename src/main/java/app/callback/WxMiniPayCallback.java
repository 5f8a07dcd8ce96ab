/*
 * Handles the reply to a CEB_APP payment request by launching a WeChat mini program. The reply
 * must be accepted, and its parsed SharePayModel must report code 200 and message SUCCESS. The
 * order's pay data string is then read as JSON into a UserModel, and its pjhm value is stored on
 * the activity as userNo. Its other fields supply the mini program id, the launch path parameters
 * and the environment type.
 */
package app.callback;

import android.util.Log;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.SharePayModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util.UrlBuilder;
import app.util2.JsonUtils;
import app.wechat.WeChatInstallChecker;
import com.google.gson.Gson;

import ui.ToastUtil;
import app.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class WxMiniPayCallback implements ResultCallback<HttpResponse> {
    public final PayConfirmClickListener parent;
    public final ExpandsModel expandsModel;

    public WxMiniPayCallback(PayConfirmClickListener parent, ExpandsModel expandsModel){
        this.parent=parent;
        this.expandsModel=expandsModel;
    }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            // 请求成功
            SharePayModel payModel = JsonUtils.fromJson(response.body,SharePayModel.class);
            if(payModel.getCode()==200 &&payModel.getMessage().equals("SUCCESS")){
                // The confirm listener picks this callback only for CEB_APP, and this check
                // repeats that condition.
                if(expandsModel.getPayClient().equals("CEB_APP")){
                    // Without WeChat installed, a toast is shown and no request is built.
                    if(WeChatInstallChecker.isInstalled(parent.activity.context)){
                        String payData=payModel.getResult().getPayData().getPayOrderCreateResModel().getPayData();
                        Log.d(parent.activity.TAG, "callback: "+payData);
                        Gson gson = new Gson();
                        try {
                            // Gson maps the pay data into UserModel; malformed data throws, and
                            // the catch below only prints it, so the user gets no message.
                            UserModel userModel = gson.fromJson(payData,UserModel.class);
                            // userNo is stored before the launch, so it stays set even if a later
                            // step fails.
                            parent.activity.userNo = userModel.getPjhm();
                            IWXAPI weChatAPI = WXAPIFactory.createWXAPI(parent.activity.context, "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

                            // For a mini program launch, userName carries the mini program's
                            // original id.
                            req.userName = userModel.getOriginalAppId();

                            // 小程序启动参数
                            Map<String,Object> params = new HashMap<>();
                            params.put("transType","01");
                            params.put("canal",userModel.getCanal());
                            params.put("canalType",userModel.getCanalType());
                            params.put("itemCode",userModel.getItemCode());
                            params.put("userNo",userModel.getUserNo());

                            // The five parameters are attached to the router path by UrlBuilder;
                            // HashMap gives them no fixed order.
                            req.path = UrlBuilder.appendParams("/singlePay/pages/router/index", params);

                            // develop selects the test type, trial the preview type, and any other
                            // value the release type; a null envVersion throws before any type is
                            // set.
                            if(userModel.getEnvVersion().equals("develop")){
                                req.miniprogramType= WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                            }else if(userModel.getEnvVersion().equals("trial")){
                                req.miniprogramType= WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                            }else {
                                req.miniprogramType= WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            }
                            // sendReq only hands the request to WeChat; no payment result comes
                            // back through this callback.
                            weChatAPI.sendReq(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else{
                        ToastUtil.INSTANCE.show("您还没有安装微信，请先安装微信客户端");
                        return;
                    }
                }
            }
        }
    }
}
