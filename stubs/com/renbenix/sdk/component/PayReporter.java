/*
 * Stand-in for the missing part of the maker's pay SDK (com.renbenix.sdk; app.PayTask and
 * app.H5PayActivity are in the tree). A pay stand-in: nothing is paid here unless a test sets the
 * outcome (util.PayInvoker.setNextResult).
 * Reports a pay attempt; the reporting host cannot be had, so the report goes to the log.
 */
package com.renbenix.sdk.component;

import com.renbenix.sdk.util.LogUtil;

public class PayReporter {
    public void report(String appId, String channel, String orderNo, String extra) {
        LogUtil.log("PayReporter", "appId=" + appId + " channel=" + channel + " orderNo=" + orderNo + " extra=" + extra);
    }
}
