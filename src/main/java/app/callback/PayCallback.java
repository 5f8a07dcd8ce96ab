/*
 * Handles the reply to a payment request started from PayClickListener for one chosen
 * ExpandsModel. The reply is used only if HttpHelper accepts it, its PayModel has code 200 and
 * message "SUCCESS", and the option's pay client is "CEB_APP". If WeChat is installed, the pay
 * data string is parsed into a UserModel, its pjhm is stored as the activity's userNo, and a
 * WeChat mini program is launched with a path built from the payment fields.
 */
package app.callback;

import android.util.Log;

import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.PayModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util.UrlBuilder;
import app.wechat.WeChatInstallChecker;
import app.util2.JsonUtils;

import com.google.gson.Gson;

import ui.ToastUtil;
import app.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class PayCallback implements ResultCallback<HttpResponse> {
    public final PayClickListener owner;
    public final ExpandsModel expands;

    public PayCallback(PayClickListener owner, ExpandsModel expands) {
        this.owner = owner;
        this.expands = expands;
    }

    @Override
    public void callback(HttpResponse response) {
        if (!HttpHelper.isRequestAllowed(response))
            return;
        PayModel payModel = JsonUtils.fromJson(response.body, PayModel.class);
        // 请求成功
        if (payModel.getCode() == 200 && payModel.getMessage().equals("SUCCESS")) {
            // CEB_APP 方式通过微信小程序支付
            if (expands.getPayClient().equals("CEB_APP")) {
                // 校验微信客户端
                boolean installed = WeChatInstallChecker.isInstalled(owner.activity.context);
                // Without WeChat installed, the user gets a toast and no launch is attempted.
                if (!installed) {
                    ToastUtil.instance.show("您还没有安装微信，请先安装微信客户端");
                    return;
                }

                String payData = payModel.getResult().getPayOrderCreateResModel().getPayData();
                Log.d(owner.activity.TAG, "callback: " + payData);
                Gson parser = new Gson();
                // Parsing and launching share one try block, so a malformed payData or a missing
                // field is printed to the log and no mini program opens.
                try {

                    UserModel post = parser.fromJson(payData, UserModel.class);
                    owner.activity.userNo = post.getPjhm();
                    IWXAPI api = WXAPIFactory.createWXAPI(owner.activity.context, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = post.getOriginalAppId();
                    // UrlBuilder appends these five parameters to the page path; transType is
                    // fixed at "01", and the others come from the parsed pay data.
                    Map<String, Object> params = new HashMap<>();
                    params.put("transType", "01");
                    params.put("canal", post.getCanal());
                    params.put("canalType", post.getCanalType());
                    params.put("itemCode", post.getItemCode());
                    params.put("userNo", post.getUserNo());
                    String apiPath = "/singlePay/pages/router/index";
                    req.path = UrlBuilder.appendParams(apiPath, params);

                    // envVersion chooses the mini program build: "develop" opens the test build,
                    // "trial" the preview build, and any other value the release build.
                    if (post.getEnvVersion().equals("develop")) {
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                    } else if (post.getEnvVersion().equals("trial")) {
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                    } else {
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    }

                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
