/*
 * Receives pay responses and turns the result code into the pay-state broadcast the payment
 * screens listen for, then closes itself. Every other response type goes to WXEntryBaseActivity's
 * handling.
 */
package com.lanlatro.epark.wxapi;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 功能描述：微信支付结果页，支付结果按支付宝同一个广播发给注册了AliPayHelper.initBroadcast的页面；分享结果交给父类
 */
public class WXPayEntryBaseActivity extends WXEntryBaseActivity {

    /**
     * 充值分享时选择的是微信好友(true)还是朋友圈(false)
     */
    public static boolean isShareFriend;

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 支付成功，其余（-2 取消）都按失败处理
            Intent intent = new Intent(AliPayHelper.Helper_Pay_Zfb_Broadcast_Flag);
            intent.putExtra(AliPayHelper.PayState, resp.errCode == 0 ? 1 : 2);
            // A local broadcast is delivered only within this app's process.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            // Closes right after sending, without showing anything.
            finish();
        } else {
            super.onResp(resp);
        }
    }
}
