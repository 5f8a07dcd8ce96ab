/*
 * Starts an Alipay payment on a background thread and turns its result into a toast and an in-app
 * broadcast. payToWallet (or requestZhiFuSdk, which unpacks recharge parameters) runs the blocking
 * PayTask.payV2 call off the caller's thread and posts the result map to mHandler. mHandler reads
 * resultStatus and, for success, cancel or failure, calls sendPayState to broadcast state 1 or 2.
 * Screens that want the outcome call initBroadcast with a ZFBCallBack, which registers a
 * ZFBBroadcast per context, and must call unReisterZhiFuRecei later to drop it. The helper is a
 * process-wide singleton, so mHandler, the showToast flag and the receiver map are shared by every
 * caller.
 */
package com.lanlatro.epark.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.http.mode.PayResultEntity;
import com.lanlatro.epark.http.mode.ResRechargeMoney;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.TagUtil;

import java.util.HashMap;
import java.util.Map;

public class ZhifubaoPayHelper {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Static, so a value set through setShowToast applies to every later result until it is
     * changed again; it does not affect the SDK_CHECK_FLAG toast.
     */
    public static boolean showToast = true;

    private static ZhifubaoPayHelper zph;
    public static final String Helper_Pay_Zfb_Broadcast_Flag = "com.zhifubao.pay.wallet.szytc";
    private ZFBBroadcast zfbBroadcast;
    /**
     * Holds one receiver per registering context and keeps that context referenced until
     * unReisterZhiFuRecei removes it.
     */
    private final Map<Context, ZFBBroadcast> zfbBroadcasts = new HashMap<>();
    public static final String Pay_Brodcast_Month = "com.zhifubao.pay.month";

    public static final int WalletPayWay = 1048849;//钱包点击充值的方式
    public static final int MonCardSave = 1048848;//月卡点击充值的方式
    public static final String PayState = "payState";
    public static final String MonCard = "cardsave";

    private ZhifubaoPayHelper(Context context){
    }

    public static String WECHAT_APP_ID = "";

    /**
     * The context argument is not stored; only the first call builds the instance, and later calls
     * return it whatever context they pass.
     */
    public static ZhifubaoPayHelper getInstance(Context context) {
        if (zph == null) {
            synchronized (ZhifubaoPayHelper.class) {
                if (zph == null) {
                    zph = new ZhifubaoPayHelper(context);
                }
            }
        }
        return zph;
    }

    /**
     * Toasts and broadcasts use the application context, so they still work after the Activity
     * that started the payment has finished.
     */
    private Context getContext() {
        return ParkApplication.getInstance().getApplicationContext();
    }

    public ZhifubaoPayHelper setShowToast(boolean showToast) {
        this.showToast = showToast;
        return this;
    }

    /**
     * 对阿里支付结果的处理
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // mHandler was built without an explicit Looper, so it runs on the looper of the
            // thread that first created the singleton, not on the pay thread.
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the map returned by payV2 in payToWallet.
                    PayResultEntity payResult = new PayResultEntity((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.resultStatus;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (showToast) {
                            TagUtil.showToast(getContext(), "您已充值成功");
                        }
                        sendPayState(getContext(), 1);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                            if (showToast) {
                                TagUtil.showToast(getContext(), "您已完成充值操作，请等待支付结果确认");
                            }
                        } else if (TextUtils.equals(resultStatus, "6001")) {//"6001"代表用户中途取消
                            // Cancellation sends the same state 2 as a failure, so callbacks
                            // cannot tell the two apart.
                            sendPayState(getContext(), 2);
                            if (showToast) {
                                TagUtil.showToast(getContext(), "您已取消支付");
                            }
                        } else {// 其他值判断为支付失败
                            if (showToast) {
                                TagUtil.showToast(getContext(), "支付失败");
                            }
                            sendPayState(getContext(), 2);
                        }
                    }
                    break;
                case SDK_CHECK_FLAG:
                    TagUtil.showToast(getContext(), DataFormatUtil.addText(new StringBuilder(), "检查结果为:" + (String) msg.obj));
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 调用支付宝去支付
     *
     * @param orderInfo 参与签名的订单信息
     */
    public void payToWallet(final Activity context, final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The activity can finish between starting the thread and running it, so the check
                // is repeated here.
                if (context == null || context.isFinishing())//界面被关闭
                    return;
                TagUtil.showLogDebug("orderInfo=" + orderInfo);
                PayTask alipay = new PayTask(context);
                // payV2 blocks until the Alipay flow ends, which is why it runs on a separate
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                TagUtil.showLogDebug("payV2=" + result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes back through mHandler so that status handling happens on the
                // handler's thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        if (context != null && !context.isFinishing()) {
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * 根据充值结果中的支付参数调起支付宝支付
     */
    public static void requestZhiFuSdk(Activity context, Object resultObj) {
        // resultObj must be a ResRechargeMoney; if payparams is empty the call does nothing and no
        // broadcast is sent.
        ResRechargeMoney rechargeMoney = (ResRechargeMoney) resultObj;
        if (!TextUtils.isEmpty(rechargeMoney.payparams)) {
            ZhifubaoPayHelper helper = getInstance(context);
            helper.payToWallet(context, rechargeMoney.payparams);
        }
    }

    /**
     * ==========对支付宝支付完成后的处理开始
     */
    public void initBroadcast(Context context, ZFBCallBack zfbCallBack) {
        // Each context keeps its own receiver; calling this again on the same context replaces
        // and unregisters the earlier one.
        zfbBroadcast = new ZFBBroadcast(zfbCallBack);
        // put returns the receiver already stored for this context, which is unregistered so one
        // context never holds two.
        ZFBBroadcast previous = zfbBroadcasts.put(context, zfbBroadcast);
        if (previous != null) {
            context.unregisterReceiver(previous);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Helper_Pay_Zfb_Broadcast_Flag);
        // From API 33 a dynamic receiver must declare whether it is exported; this one accepts
        // only broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(zfbBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(zfbBroadcast, intentFilter);
        }
    }

    public void unReisterZhiFuRecei(Context context) {
        ZFBBroadcast registered = zfbBroadcasts.remove(context);
        if (registered != null) {
            // The entry is removed, so calling this twice on the same context does nothing the
            // second time.
            context.unregisterReceiver(registered);
        }
    }

    /**
     * 接收支付结果广播并回调
     */
    private class ZFBBroadcast extends BroadcastReceiver {
        private ZFBCallBack zfbCallBack;

        public ZFBBroadcast(ZFBCallBack zfbCallBack) {
            this.zfbCallBack = zfbCallBack;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra falls back to 100, so any value other than 1, including none, calls
            // fail().
            int payFlag = intent.getIntExtra(PayState, 100);
            if (payFlag == 1) {
                if (zfbCallBack != null)
                    zfbCallBack.success();
            } else {
                if (zfbCallBack != null)
                    zfbCallBack.fail();
            }
        }
    }

    public interface ZFBCallBack {
        void success();

        void fail();
    }

    /**
     * ==========对支付宝支付完成后的处理结束
     */
    private void sendPayState(Context context, int state) {
        Intent intent = new Intent(Helper_Pay_Zfb_Broadcast_Flag);
        // Limiting the intent to this package keeps the result broadcast inside the app.
        intent.setPackage(context.getApplicationContext().getPackageName());
        intent.putExtra(ZhifubaoPayHelper.PayState, state);
        context.getApplicationContext().sendBroadcast(intent);
    }
}
