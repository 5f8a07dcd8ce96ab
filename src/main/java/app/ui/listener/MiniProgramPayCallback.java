/*
 * Handles the payment-order reply requested by PayNowListener. When the server reports state 1 and
 * the fragment's selected option is 1, it launches a WeChat mini program page that carries order
 * fields from the reply; when WeChat is not installed it shows a message instead. A reply whose
 * message contains a fixed token-error text makes it show a re-login notice. It reaches the
 * fragment through PayNowListener, that listener's ParkingPayDialogListener owner, and the owner's
 * fragment.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.ParkingFeeListFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util.UrlBuilder;
import app.util2.JsonUtils;

import app.wechat.WeChatInstallChecker;

import ui.ToastUtil;
import app.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class MiniProgramPayCallback implements ResultCallback<HttpResponse> {
    public final PayNowListener listener;

    public MiniProgramPayCallback(PayNowListener listener) {
        this.listener = listener;
    }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel userModel = JsonUtils.fromJson(response.body, UserModel.class);
            if (userModel.getState() == 1) {
                // Only option 1 is handled here; with any other selected option, a successful
                // reply does nothing.
                int option = listener.owner.fragment.selectedOption;
                if (option == 1) {
                    if (WeChatInstallChecker.isInstalled(listener.owner.fragment.activity)) {
                        IWXAPI api = WXAPIFactory.createWXAPI(listener.owner.fragment.activity, "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // The mini program to open is named by the appid taken from the reply, not
                        // by a fixed value.
                        req.userName = userModel.getAppid();
                        // Each of these reply fields becomes a query parameter on the router path,
                        // and transType is always "01".
                        Map<String, Object> params = new HashMap<>();
                        params.put("transType", "01");
                        params.put("canal", userModel.getCanal());
                        params.put("canalType", userModel.getCanalType());
                        params.put("itemCode", userModel.getItemCode());
                        params.put("userNo", userModel.getUserNo());
                        req.path = UrlBuilder.appendParams("/singlePay/pages/router/index", params);
                        // 1 = test build, 2 = preview build, 0 = release build
                        if (userModel.getEnvVersion().equals("develop"))
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                        else if (userModel.getEnvVersion().equals("trial"))
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                        else
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

                        api.sendReq(req);
                    } else
                        listener.owner.fragment.logError("\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                }
            } else if (userModel.getMessage().contains("\u975e\u6cd5\u8bbf\u95ee:\u4ee4\u724cv\u4fe1\u606f\u9519\u8bef")) {
                ToastUtil.logger.show("\u767b\u5f55\u51ed\u8bc1\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
            }
        }
    }
}
