/*
 * Starts a payment through the payment SDK on a background thread and turns its result into toasts
 * and a local broadcast, which registered listeners receive as success or failure. requestZhiFuSdk
 * passes the signed order string to payToWallet, which runs PayTask.payV2 off the caller's thread
 * and posts the result map to mHandler. The handler maps resultStatus to a state code and calls
 * sendPayState. initBroadcast registers a ZFBBroadcast wrapping the caller's ZFBCallBack to
 * receive that state, and unReisterZhiFuRecei removes it. showToast is static, so setShowToast
 * affects every instance.
 */
package com.lanlatro.epark.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.http.mode.PayResultEntity;
import com.lanlatro.epark.http.mode.ResRechargeMoney;
import com.lanlatro.epark.util.TagUtil;

import java.util.Map;

/**
 * 功能描述：阿里支付辅助类
 */
public class AliPayHelper {
    public static final String Helper_Pay_Zfb_Broadcast_Flag = "com.zhifubao.pay.wallet.szytc"; // 支付状态广播过滤器
    public static final String PayState = "payState";
    private static final int SDK_PAY_FLAG = 1;
    public static boolean showToast = true;
    public static String WECHAT_APP_ID = "";

    private ZFBBroadcast zfbBroadcast;

    public interface ZFBCallBack {
        /**
         * 支付成功
         */
        void success();

        /**
         * 支付失败
         */
        void fail();

    }

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the helper. The helper
     * therefore has to be created on a thread with a Looper, normally the main thread, so that the
     * toasts and broadcasts run there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                            PayResultEntity payResult = new PayResultEntity(
                            (Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知
                     */
                    String resultStatus = payResult.resultStatus;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (showToast) {
                            TagUtil.showToast(getContext(), "您已充值成功");
                        }
                        // State 1 is the only code that ZFBBroadcast treats as success.
                        sendPayState(getContext(), 1);
                    } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (showToast) {
                            // These statuses send no broadcast, so listeners get neither success()
                            // nor fail().
                            TagUtil.showToast(getContext(), "您已完成支付操作，请等待支付结果确认");
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // Cancelling sends state 2, the same code as failure, so listeners see
                        // fail().
                        sendPayState(getContext(), 2);
                        if (showToast) {
                            TagUtil.showToast(getContext(), "您已取消支付");
                        }
                    } else {
                        if (showToast) {
                            TagUtil.showToast(getContext(), "支付失败");
                        }
                        sendPayState(getContext(), 2);
                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });

    private Context getContext() {
        return ParkApplication.getInstance().getApplicationContext();
    }

    public AliPayHelper setShowToast(boolean showToast) {
        AliPayHelper.showToast = showToast;
        return this;
    }

    private void payToWallet(final Activity context, final String orderInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask needs a live Activity. The check is repeated because this code runs on
                // the new thread after the outer check.
                if (context == null || context.isFinishing()) {
                    return;
                }
                TagUtil.showLogDebug("orderInfo=" + orderInfo);
                PayTask alipay = new PayTask(context);
                // payV2 blocks until the payment flow ends, which is why this code runs on
                // payThread and not on the caller's thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                TagUtil.showLogDebug("payV2=" + result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };


        // 必须异步调用
        if (context == null || context.isFinishing()) {
            return;
        }
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 使用支付宝sdk签名串调起支付
     *
     * @param resultObj
     */
    public void requestZhiFuSdk(Activity context, Object resultObj) {
        // Any other type of resultObj throws ClassCastException. An empty payparams starts nothing
        // and sends no broadcast.
        ResRechargeMoney re = (ResRechargeMoney) resultObj;
        if (!TextUtils.isEmpty(re.payparams))
            payToWallet(context, re.payparams);
    }


    public void initBroadcast(Context context, ZFBCallBack zfbCallBack) {
        // Each call registers a new receiver, but the field keeps only the latest one.
        // unReisterZhiFuRecei can therefore remove only that receiver.
        zfbBroadcast = new ZFBBroadcast(zfbCallBack);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Helper_Pay_Zfb_Broadcast_Flag);
        LocalBroadcastManager.getInstance(context).registerReceiver(zfbBroadcast, intentFilter);
    }


    public void unReisterZhiFuRecei(Context context) {
        if (zfbBroadcast != null)
            LocalBroadcastManager.getInstance(context).unregisterReceiver(zfbBroadcast);
    }

    private class ZFBBroadcast extends BroadcastReceiver {

        private ZFBCallBack zfbCallBack;

        public ZFBBroadcast(ZFBCallBack zfbCallBack) {
            this.zfbCallBack = zfbCallBack;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to 100, which falls into fail() just as 2 does.
            int payState = intent.getIntExtra(PayState, 100);
            if (payState == 1) {
                if (zfbCallBack != null)
                    zfbCallBack.success();
            } else {
                if (zfbCallBack != null)
                    zfbCallBack.fail();
            }
        }
    }


    private void sendPayState(Context context, int code) {
        Intent intent = new Intent(Helper_Pay_Zfb_Broadcast_Flag);
        intent.putExtra(PayState, code);
        // LocalBroadcastManager is a process-wide singleton, so receivers registered in
        // initBroadcast with any context get this intent.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }


}
