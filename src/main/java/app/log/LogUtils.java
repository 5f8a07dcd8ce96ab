/*
 * Static logging front for the app: the short names d, i, log and write all route to the debug,
 * info and error methods, which check the enabled switch and call android.util.Log.
 */
package app.log;

import android.util.Log;

import kit.device.Device;

/**
 * Log output for the whole app. Every method writes to logcat while {@link #enabled} is true.
 */
public class LogUtils {

    public static final String TAG = "LogUtils";
    /**
     * Public and mutable, so turning it off silences every method from the next call on.
     */
    public static boolean enabled = true;
    /**
     * The device the log comes from, set once at start by {@link #setup(Device)}.
     */
    public static Device device;

    public static void setup(Device info) {
        device = info;
        // The device is logged once at info level through its text form; a null device is written
        // as the text "null".
        info(TAG, String.valueOf(info));
    }

    public static void d(String msg) {
        debug(TAG, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            // String.valueOf keeps a null message from reaching Log and writes "null" instead.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void log(Object msg) {
        debug(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        debug(tag, String.valueOf(msg));
    }

    public static void write(String tag, String msg) {
        info(tag, msg);
    }
}
