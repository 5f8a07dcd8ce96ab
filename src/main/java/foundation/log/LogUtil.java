/*
 * Static wrappers over android.util.Log that do nothing while enabled is false. The one-argument
 * forms use the fixed tag LogUtil.
 */
package foundation.log;

import android.util.Log;

/**
 * Log lines under this class's tag or the caller's.
 */
public class LogUtil {

    public static final String TAG = "LogUtil";
    /**
     * Public and mutable: clearing it silences every method here at once.
     */
    public static boolean enabled = true;

    public static void d(String msg) {
        if (enabled) {
            // String.valueOf turns a null message into the text "null" instead of passing null on.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (enabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (enabled) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
