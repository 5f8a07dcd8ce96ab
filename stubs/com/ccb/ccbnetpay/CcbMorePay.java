// Stand-in for the CCB pay SDK's CcbMorePay (com.ccb.ccbnetpay, not served). There is no CCB
// client here: a payment fails as one the user cancelled, on the main thread, unless a test's
// own call to nextResult set what the next payment returns to onSuccess (e.g. ERRCODE 000000).
package com.ccb.ccbnetpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

import java.util.HashMap;
import java.util.Map;

public class CcbMorePay {
    private static final CcbMorePay INSTANCE = new CcbMorePay();
    private static Map<String, String> nextResult;

    public static CcbMorePay getInstance() {
        return INSTANCE;
    }

    /** Test hook: the onSuccess result of the next payment only. */
    public static synchronized void nextResult(Map<String, String> result) {
        nextResult = result;
    }

    public void pay(Context context, String params, final CcbPayResultListener listener) {
        final Map<String, String> result;
        synchronized (CcbMorePay.class) {
            result = nextResult == null ? null : new HashMap<>(nextResult);
            nextResult = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFailed("用户取消支付");
                }
            }
        });
    }
}
