/*
 * Stand-in for the missing part of the maker's pay SDK (com.renbenix.sdk; app.PayTask and
 * app.H5PayActivity are in the tree). A pay stand-in: nothing is paid here unless a test sets the
 * outcome (util.PayInvoker.setNextResult).
 * The SDK's log.
 */
package com.renbenix.sdk.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "renbenix";

    public static void log(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void logException(Exception e) {
        Log.e(TAG, "exception", e);
    }
}
