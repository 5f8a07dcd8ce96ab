/*
 * Handles the reply to opening an arrears payment from ArrearsPayClickListener, ignoring replies
 * that arrive after the activity is destroyed. On state 1 the returned plate number is stored in
 * carNo, and the activity's payType selects the route. Type 1 launches a WeChat mini program whose
 * id, channel and item fields all come from the reply. Other types open the reply's URL in
 * CEBWebActivity when one is given. Any other state shows a toast only when the message carries
 * the token error text.
 */
package app.callback;

import android.os.Bundle;

import com.lanlatro.epark.pub.nanjing.activity.ArrearsActivity;
import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util.UrlBuilder;
import app.wechat.WeChatInstallChecker;


import java.util.HashMap;
import java.util.Map;

public class PaymentOpenCallback implements ResultCallback<HttpResponse> {
   public final ArrearsPayClickListener owner;

   public PaymentOpenCallback(ArrearsPayClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void callback(HttpResponse response) {
      if(this.owner.activity.isDestroy) {
         return;
      }
      if(HttpHelper.isRequestAllowed(response)) {
         org.json.JSONObject json = response.json;
         UserModel model = JsonUtils.fromJsonObject(json, UserModel.class);
         if(model.getState() == 1) {
            // carNo is set before the route is chosen, so it is updated even when WeChat is
            // missing or no URL is returned.
            this.owner.activity.carNo = model.getPjhm();
            if(this.owner.activity.payType == 1) {
               if(WeChatInstallChecker.isInstalled(this.owner.activity.context)) {
                  IWXAPI api = WXAPIFactory.createWXAPI(this.owner.activity.context, "YOUR_WECHAT_APP_ID");
                  WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
                  // Unlike MiniProgramPayListener, the mini program user name, canal and canalType
                  // here come from the server reply rather than fixed values.
                  request.userName = model.getAppid();
                  Map<String, Object> params = new HashMap<>();
                  params.put("transType", "01");
                  params.put("canal", model.getCanal());
                  params.put("canalType", model.getCanalType());
                  params.put("itemCode", model.getItemCode());
                  params.put("userNo", model.getUserNo());
                  request.path = UrlBuilder.appendParams("/singlePay/pages/router/index", params);
                  // 1 = development build, 2 = trial build, 0 = release build
                  if(model.getEnvVersion().equals("develop")) {
                     request.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                  } else if(model.getEnvVersion().equals("trial")) {
                     request.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                  } else {
                     request.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                  }

                  api.sendReq(request);
               } else {
                  ToastUtil.INSTANCE.show("您还没有安装微信，请先安装微信客户端");
               }
            } else if(!StringUtils.isNullOrEmpty(model.getUrl())) {
               Bundle bundle = new Bundle();
               bundle.putString("url", model.getUrl());
               this.owner.activity.readyGo(CEBWebActivity.class, bundle);
            }

         } else {
            String message = model.getMessage();
            // The token-error message is replaced with a prompt to log in again; other failure
            // messages are not shown.
            if(message.contains("非法访问:令牌v信息错误")) {
               ToastUtil.INSTANCE.show("登录凭证已失效，请重新登录");
            }
         }
      }

   }
}
