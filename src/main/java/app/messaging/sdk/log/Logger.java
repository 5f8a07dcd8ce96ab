/*
 * Static logcat wrapper for the messaging code: one switch, enabled, gates every level method, and
 * a JSON formatter prepares objects for log lines.
 */
package app.messaging.sdk.log;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tagged logcat output of the push and in-app message code.
 */
public class Logger {

    /**
     * Shared by all tags; clearing it stops all four levels at once.
     */
    public static boolean enabled = true;

    public static void debug(String tag, String msg) {
        if (enabled) {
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

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * The JSON indented for reading; "null" for null.
     */
    public static String formatJson(JSONObject json) {
        if (json == null) {
            return "null";
        }
        try {
            // Indents two spaces per level; the catch falls back to the compact form.
            return json.toString(2);
        } catch (JSONException e) {
            return json.toString();
        }
    }
}
