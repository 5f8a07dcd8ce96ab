/*
 * Logs under one fixed tag and shows short toasts; the context-free toast overload uses
 * ParkApplication.getInstance().
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanlatro.epark.ParkApplication;

/**
 * 日志和吐司
 */
public class TagUtil {
    private static final String TAG = "epark";

    public static void showLogDebug(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void showLogError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void showToast(String msg) {
        showToast(ParkApplication.getInstance(), msg);
    }

    public static void showToast(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            // A null context or an empty message shows nothing; the application context keeps the
            // toast from holding an Activity.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
