/*
 * Handles the reply to a monthly payment order and launches the matching payment app. The JSON is
 * parsed into OpenPaymentModel, and the first AppPayRequestModel of the first data item is taken.
 * Each level is checked for null and empty, so a missing level ends the callback silently. The
 * activity's payWay then selects one of three routes. Ways 1 and 2 build a JSON payload for
 * PayDispatcher; way 3 hands the tn value to the activity.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.AppPayRequestModel;
import com.lanlatro.epark.pub.nanjing.model.OpenPaymentModel;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.pay.PayDispatcher;
import app.pay.PayRequest;
import app.unionpay.CloudQuickPayChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MonthlyPaymentCallback implements ResultCallback<HttpResponse> {
   public final MonthlyPayClickListener owner;

   public MonthlyPaymentCallback(MonthlyPayClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void callback(HttpResponse response) {
      if(HttpHelper.isRequestAllowed(response)) {
         JSONObject json = response.json;
         OpenPaymentModel model = JsonUtils.fromJsonObject(json, OpenPaymentModel.class);
         if(model != null) {
            List<OpenPaymentModel.DataBean> data = model.getData();
            if(data != null && data.size() > 0) {
               // Only the first data item is read; its attributes may be null in the reply, which
               // is checked next.
               OpenPaymentModel.DataBean.AttributesBean attributes = data.get(0).getAttributes();
               if(attributes != null) {
                  List<AppPayRequestModel> appPayRequest = attributes.getAppPayRequest();
                  // Only the first pay request is used; extra entries are ignored.
                  if(appPayRequest != null && appPayRequest.size() > 0) {
                     AppPayRequestModel payRequestModel = appPayRequest.get(0);
                     // A payWay outside 1 to 3 matches no branch, so nothing is shown.
                     if(this.owner.holder.activity.payWay == 1) {
                        if(Utils.isWeixinAvilible(this.owner.holder.activity.context)) {
                           try {
                              PayRequest payRequest = new PayRequest();
                              // The map is serialised by JSONObject into payData, so each getter
                              // value becomes one field of that JSON text; key order is not kept
                              // because HashMap has none.
                              Map<String, Object> params = new HashMap<>();
                              params.clear();
                              params.put("appid", payRequestModel.getAppid());
                              params.put("minipath", payRequestModel.getMinipath());
                              params.put("miniuser", payRequestModel.getMiniuser());
                              params.put("noncestr", payRequestModel.getNoncestr());
                              // The value of getPackagePrepay is sent under the key package.
                              params.put("package", payRequestModel.getPackagePrepay());
                              params.put("partnerid", payRequestModel.getPartnerid());
                              params.put("prepayid", payRequestModel.getPrepayid());
                              params.put("sign", payRequestModel.getSign());
                              params.put("timeStamp", payRequestModel.getTimestamp());
                              payRequest.payData = (new JSONObject(params)).toString();
                              payRequest.payType = "01";
                              PayDispatcher.get(this.owner.holder.activity.context).send(payRequest);
                           } catch (Exception e) {
                              ToastUtil.INSTANCE.show("支付失败:");
                              e.printStackTrace();
                           }
                        } else {
                           ToastUtil.INSTANCE.show("您暂未安装微信");
                        }
                     } else if(this.owner.holder.activity.payWay == 2) {
                        // Each wallet branch checks that its app is installed before building
                        // anything, so a missing app only produces a toast.
                        if(Utils.checkAliPayInstalled(this.owner.holder.activity.context)) {
                           try {
                              PayRequest payRequest = new PayRequest();
                              // This payload leaves out appid and partnerid, adds msgType and
                              // appScheme, and is sent with payType 04 instead of 01.
                              Map<String, Object> params = new HashMap<>();
                              params.clear();
                              params.put("minipath", payRequestModel.getMinipath());
                              params.put("miniuser", payRequestModel.getMiniuser());
                              params.put("noncestr", payRequestModel.getNoncestr());
                              params.put("package", payRequestModel.getPackagePrepay());
                              params.put("prepayid", payRequestModel.getPrepayid());
                              params.put("sign", payRequestModel.getSign());
                              params.put("timeStamp", payRequestModel.getTimestamp());
                              params.put("msgType", payRequestModel.getMsgType());
                              params.put("appScheme", payRequestModel.getAppScheme());
                              payRequest.payData = (new JSONObject(params)).toString();
                              payRequest.payType = "04";
                              PayDispatcher.get(this.owner.holder.activity.context).send(payRequest);
                           } catch (Exception e) {
                              ToastUtil.INSTANCE.show("支付失败:");
                              e.printStackTrace();
                           }
                        } else {
                           ToastUtil.INSTANCE.show("您暂未安装支付宝");
                        }
                     } else if(this.owner.holder.activity.payWay == 3) {
                        // For way 3 nothing is dispatched here: the tn value is handed to the
                        // activity's shareUrl, and a null or empty tn ends in an unable-to-pay
                        // toast.
                        if(CloudQuickPayChecker.isInstalled(this.owner.holder.activity.context)) {
                           String tn = payRequestModel.getTn();
                           if(!StringUtils.isNullOrEmpty(tn)) {
                              this.owner.holder.activity.shareUrl(tn);
                           } else {
                              ToastUtil.INSTANCE.show("暂时无法支付");
                           }
                        } else {
                           ToastUtil.INSTANCE.show("您暂未安装云闪付");
                        }
                     }
                  }
               }
            }
         }
      }

   }
}
