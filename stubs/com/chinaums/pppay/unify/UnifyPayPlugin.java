// Stand-in for ChinaUMS' UnifyPayPlugin (com.chinaums.pppay.unify, not served). The real plugin
// hands the order to the WeChat or Alipay app; there is none here, so no payment happens and the
// order stays unpaid. The last request is kept for a test to look at.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
    private static UnifyPayRequest lastRequest;

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        synchronized (UnifyPayPlugin.class) {
            lastRequest = request;
        }
    }

    /** Test hook: the request last sent. */
    public static synchronized UnifyPayRequest getLastRequest() {
        return lastRequest;
    }
}
