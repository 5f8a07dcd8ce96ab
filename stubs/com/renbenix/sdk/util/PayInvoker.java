/*
 * Stand-in for the missing part of the maker's pay SDK (com.renbenix.sdk; app.PayTask and
 * app.H5PayActivity are in the tree). A pay stand-in: nothing is paid here unless a test sets the
 * outcome (util.PayInvoker.setNextResult).
 * requestPay hands the order to the wallet app; startPay opens the cashier page (app.H5PayActivity)
 * and waits until it is closed. Either way the result is "resultStatus=...&result=...", unpaid
 * (cancel) unless setNextResult set another one.
 */
package com.renbenix.sdk.util;

import android.app.Activity;
import android.content.Intent;

import com.renbenix.sdk.app.H5PayActivity;
import com.renbenix.sdk.app.PayResultStatus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.CountDownLatch;

public class PayInvoker {
    private static final PayInvoker INSTANCE = new PayInvoker();

    private String nextStatus;
    private String nextResult;
    private CountDownLatch pageClosed;

    public static PayInvoker getInstance() {
        return INSTANCE;
    }

    /** For tests: the outcome the next payment reports. */
    public static synchronized void setNextResult(String resultStatus, String result) {
        INSTANCE.nextStatus = resultStatus;
        INSTANCE.nextResult = result;
    }

    public String requestPay(String orderInfo) {
        LogUtil.log("PayInvoker", "requestPay " + orderInfo);
        return takeResult();
    }

    public String startPay(Activity activity, String orderInfo) {
        CountDownLatch latch = new CountDownLatch(1);
        synchronized (this) {
            pageClosed = latch;
        }
        activity.startActivity(new Intent(activity, H5PayActivity.class).putExtra("orderInfo", orderInfo));
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return takeResult();
    }

    /** Called when the cashier page ends. */
    public synchronized void onPayPageClosed() {
        if (pageClosed != null) {
            pageClosed.countDown();
            pageClosed = null;
        }
    }

    private synchronized String takeResult() {
        String status = nextStatus != null ? nextStatus : PayResultStatus.REQ_CANCEL_CODE.getText();
        String result = nextResult != null ? nextResult : "支付未完成";
        nextStatus = null;
        nextResult = null;
        try {
            return "resultStatus=" + URLEncoder.encode(status, "UTF-8") + "&result=" + URLEncoder.encode(result, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
