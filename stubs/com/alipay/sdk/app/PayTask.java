// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served). There is no Alipay
// wallet here: payV2 answers as when the user leaves the cashier without paying (resultStatus
// 6001), unless a test's own call to nextResult set the answer of the next payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: the answer of the next payV2 call only (keys resultStatus, result, memo). */
    public static synchronized void nextResult(Map<String, String> result) {
        nextResult = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> result = new HashMap<>(nextResult);
                nextResult = null;
                return result;
            }
        }
        // With no queued answer, this stub returns the cancel status at once and ignores
        // orderInfo, whereas Alipay's payV2 blocks while it shows the cashier.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
