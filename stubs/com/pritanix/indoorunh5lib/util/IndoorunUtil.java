/*
 * Stand-in for the missing part of the maker's indoor-location library (com.pritanix.indoorunh5lib),
 * a host service: there is no indoor-location service to sign in to here, so init always reports
 * a failure.
 */
package com.pritanix.indoorunh5lib.util;

import android.content.Context;

import com.pritanix.indoorunh5lib.net.CallBack;

public class IndoorunUtil {

    public static void init(Context context, String appId, String appSecret, CallBack callBack) {
        if (callBack != null) {
            callBack.onFailure("indoor location service not available",
                    new IllegalStateException("no indoor location service for app " + appId));
        }
    }
}
