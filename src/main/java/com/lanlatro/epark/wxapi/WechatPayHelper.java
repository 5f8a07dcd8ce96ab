/*
 * Starts a payment in the WeChat app from a filled-in PayReq, and stops with a short message when
 * the app is not installed.
 */
package com.lanlatro.epark.wxapi;

import android.content.Context;

import com.lanlatro.epark.util.TagUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 功能描述：微信支付辅助类，支付结果由WXPayEntryBaseActivity收到后广播出去
 */
public class WechatPayHelper {

    private Context mContext;

    public WechatPayHelper(Context context) {
        this.mContext = context;
    }

    /**
     * 调起微信支付，appId取自后台返回的支付参数
     */
    public void sendPayReq(PayReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, req.appId);
        api.registerApp(req.appId);
        // Checked after registering and before sending, so with no client installed nothing is
        // sent.
        if (!api.isWXAppInstalled()) {
            TagUtil.showToast(mContext, "请先安装微信客户端");
            return;
        }
        api.sendReq(req);
    }
}
