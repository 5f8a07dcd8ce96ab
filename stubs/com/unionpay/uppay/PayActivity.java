// Stand-in for UnionPay's pay screen (com.unionpay.uppay.PayActivity, not served; apps declare it
// in their manifest). Nobody pays here: it finishes at once with pay_result "cancel", unless a
// test's own call to nextResult set the answer ("success", "fail", "cancel") of the next payment.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static String nextResult;

    /** Test hook: the pay_result of the next payment only. */
    public static synchronized void nextResult(String payResult) {
        nextResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result;
        synchronized (PayActivity.class) {
            result = nextResult != null ? nextResult : "cancel";
            nextResult = null;
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
