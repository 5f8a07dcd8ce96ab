/*
 * Pay-button handler for an H5 payment started from HtmlTagActivity's JsBridge. It first closes
 * the pay dialog, then picks a route from the activity's payWay. Way 1 launches a WeChat mini
 * program built from the H5Model fields. Other ways open the model's URL in CEBWebActivity, or
 * show a toast when no URL is present.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.H5Model;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ui.ToastUtil;
import app.util2.StringUtils;

import app.util.UrlBuilder;
import app.wechat.WeChatInstallChecker;


import java.util.HashMap;
import java.util.Map;

public class MiniProgramPayListener implements View.OnClickListener {
   public final HtmlTagActivity.JsBridge holder;
   public final H5Model model;

   public MiniProgramPayListener(HtmlTagActivity.JsBridge holder, H5Model model) {
      this.holder = holder;
      this.model = model;
   }

   @Override
   public void onClick(View view) {
      this.holder.activity.payDialog.dismiss();
      this.holder.activity.payDialog = null;
      // Pay way 1 is set by PayMethodWxListener; ways 2 and 3 fall through to the URL branch.
      if(this.holder.activity.payWay == 1) {
         // Without WeChat installed no request is built and only a toast is shown.
         if(WeChatInstallChecker.isInstalled(this.holder.activity.context)) {
            IWXAPI api = WXAPIFactory.createWXAPI(this.holder.activity.context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
            request.userName = "YOUR_MINI_PROGRAM_ID";
            Map<String, Object> params = new HashMap<>();
            params.put("transType", "01");
            params.put("canal", "YOUR_CHANNEL_ID");
            params.put("canalType", "15");
            params.put("itemCode", this.model.getItemCode());
            params.put("userNo", this.model.getUserNo());
            // UrlBuilder.appendParams joins the five params to the router page path; itemCode and
            // userNo come from the model and the other three are fixed here.
            request.path = UrlBuilder.appendParams("/singlePay/pages/router/index", params);
            // 1 = development build, 2 = trial build, 0 = release build
            if(this.model.getEnvVersion().equals("develop")) {
               request.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
            } else if(this.model.getEnvVersion().equals("trial")) {
               request.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
            } else {
               request.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            }

            api.sendReq(request);
         } else {
            ToastUtil.INSTANCE.show("您还没有安装微信，请先安装微信客户端");
         }
      } else if(!StringUtils.isNullOrEmpty(this.model.getUrl())) {
         Bundle bundle = new Bundle();
         bundle.putString("url", this.model.getUrl());
         this.holder.activity.readyGo(CEBWebActivity.class, bundle);
      } else {
         // Shown when WeChat was not the chosen way and no URL is available.
         this.holder.activity.showToast("暂时无法支付");
      }

   }
}
