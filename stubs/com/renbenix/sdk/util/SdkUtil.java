/*
 * Stand-in for the missing part of the maker's pay SDK (com.renbenix.sdk; app.PayTask and
 * app.H5PayActivity are in the tree). A pay stand-in: nothing is paid here unless a test sets the
 * outcome (util.PayInvoker.setNextResult).
 * Order strings are "key=value&key=value" (values URL-encoded); so are the results of PayInvoker.
 */
package com.renbenix.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class SdkUtil {
    /** The wallet app's pay entry, as PayTask intercepts it. */
    private static final String WALLET_PAY_URI = "snpayapp://SuningOpenPay/doPay";

    /** Whether a wallet app that takes the order is installed. */
    public static boolean checkEnvironment(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WALLET_PAY_URI));
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    public static String getParam(String params, String key) {
        return parse(params).get(key);
    }

    public static Map<String, String> parseResult(String result) {
        return parse(result);
    }

    private static Map<String, String> parse(String params) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(params)) return map;
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }
}
