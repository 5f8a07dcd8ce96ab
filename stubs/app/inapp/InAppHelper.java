// Stand-in for the push SDK's in-app message helper (app.inapp.InAppHelper, an internal of the
// JPush in-app message engine; not served), with the members its neighbours call: the user's
// choice on downloading without Wi-Fi, the dialog results, and the display frequency limits
// (shows a day, least time between shows) kept in the app's preferences.
package app.inapp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import app.messaging.sdk.log.Logger;

public class InAppHelper {
    private static final String PREFS = "jg_in_app";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDownloadCancelled(Context context, String appId, boolean cancelled) {
        prefs(context).edit().putBoolean("download_cancel_" + appId, cancelled).apply();
    }

    /** Runs the dialog's result on the dialog's main thread. */
    public static void dispatchResult(Context dialogContext, Runnable result) {
        if (result != null) {
            new android.os.Handler(dialogContext.getMainLooper()).post(result);
        }
    }

    /** 0 when the app may show a message; -1 shows a day used up, -2 too soon, -3 failed. */
    public static int checkAppLimit(Context context, int count, long interval) {
        return checkLimit(context, "app", count, interval);
    }

    public static int checkPositionLimit(Context context, String position, int count, long interval) {
        return checkLimit(context, "pos_" + position, count, interval);
    }

    /** Counts a show of a message, for the app and for its position. */
    public static void recordShow(Context context, String position) {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : new String[]{"app", "pos_" + position}) {
            editor.putInt(key + "_count", showsToday(context, key, now) + 1)
                    .putLong(key + "_last", now);
        }
        editor.apply();
    }

    private static int checkLimit(Context context, String key, int count, long interval) {
        try {
            long now = System.currentTimeMillis();
            if (count > 0 && showsToday(context, key, now) >= count) {
                return -1;
            }
            if (interval > 0 && now - prefs(context).getLong(key + "_last", 0) < interval) {
                return -2;
            }
            return 0;
        } catch (Throwable t) {
            Logger.error("InAppHelper", "check frequency failed, " + t.getMessage());
            return -3;
        }
    }

    /** Shows counted since the last show, when that was today; else none. */
    private static int showsToday(Context context, String key, long now) {
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(prefs(context).getLong(key + "_last", 0));
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        boolean sameDay = last.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && last.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        return sameDay ? prefs(context).getInt(key + "_count", 0) : 0;
    }
}
