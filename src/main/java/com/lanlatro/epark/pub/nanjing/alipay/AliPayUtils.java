/*
 * Runs an Alipay SDK payment off the calling thread and reports the outcome through a listener.
 * aliPay stores the listener, then starts a thread that calls PayTask.payV2 with the order string
 * and posts the result map to mHandler. The handler wraps the map in PayResult and calls
 * alipaySuccess for status 9000, or alipayFail for any other status. A single shared instance from
 * getInstance holds the handler and the current listener.
 */
package com.lanlatro.epark.pub.nanjing.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayUtils {
    private static AliPayUtils aliPayUtils;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private AliPayListener aliPayListener;

    public static AliPayUtils getInstance(){
        if (aliPayUtils==null){
            aliPayUtils = new AliPayUtils();
        }
        return aliPayUtils;
    }

    public interface AliPayListener{
        void alipaySuccess();
        void alipayFail();
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (aliPayListener!=null){
                            aliPayListener.alipaySuccess();
                        }
                    } else {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (aliPayListener!=null){
                            aliPayListener.alipayFail();
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    public void aliPay(final Activity context, final String orderInfo,AliPayListener aliPayListener) {
        // Only one listener is held. If aliPay is called again before the first payment returns,
        // both results go to the later listener.
        this.aliPayListener = aliPayListener;
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, so it runs on its own thread, and its
                // result reaches the handler thread as a message.
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
