/*
 * Routes a PayRequest to the WeChat or Alipay SDK by its pay type code, using the context given at
 * creation. getInstance, getPayer and get each build a new dispatcher, and dispatch,
 * sendPayRequest and send all call pay. WeChat data is parsed from JSON into a PayReq; Alipay data
 * is passed on as it is. Bad JSON, a context that is not an activity, an unknown type or a refused
 * WeChat send all end in an unchecked exception.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;

import com.lanlatro.epark.pub.nanjing.alipay.AliPayUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts an app payment from the pay data of an order: pay type "01" hands it to WeChat Pay, "04"
 * to Alipay. The pay result reaches the server from the pay app; callers catch the exception thrown
 * when a payment cannot be started.
 */
public class PayDispatcher {
    public final Context context;

    public PayDispatcher(Context context) {
        this.context = context;
    }

    public static PayDispatcher getInstance(Context context) {
        // Returns a new object on every call; no instance is cached.
        return new PayDispatcher(context);
    }

    public static PayDispatcher getPayer(Context context) {
        return getInstance(context);
    }

    public static PayDispatcher get(Context context) {
        return getInstance(context);
    }

    public void pay(PayRequest request) {
        // The constant comes first, so a null payType falls through to the unknown-type exception
        // instead of throwing a NullPointerException.
        if ("01".equals(request.payType)) {
            payByWeChat(request.payData);
        } else if ("04".equals(request.payType)) {
            // Alipay shows its own pages, so it needs the calling activity.
            if (!(context instanceof Activity)) {
                throw new IllegalStateException("Alipay needs an activity");
            }
            AliPayUtils.getInstance().aliPay((Activity) context, request.payData, null);
        } else {
            throw new IllegalArgumentException("unknown pay type " + request.payType);
        }
    }

    public void dispatch(PayRequest request) {
        pay(request);
    }

    public void sendPayRequest(PayRequest request) {
        pay(request);
    }

    public void send(PayRequest request) {
        pay(request);
    }

    /**
     * The pay data holds the WeChat order fields under the names the server and callers use.
     */
    private void payByWeChat(String payData) {
        JSONObject json;
        try {
            json = new JSONObject(payData);
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad WeChat pay data", e);
        }
        String appId = json.optString("appid");
        // The app id from the pay data is also the id the WeChat API is created and registered
        // with.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = json.optString("partnerid");
        req.prepayId = json.optString("prepayid");
        req.nonceStr = json.optString("noncestr");
        req.packageValue = json.optString("package");
        // optString gives an empty string for a missing key, so absent fields are sent empty
        // instead of failing.
        req.timeStamp = json.optString("timeStamp");
        req.sign = json.optString("sign");
        if (!api.sendReq(req)) {
            throw new IllegalStateException("WeChat pay not started");
        }
    }
}
