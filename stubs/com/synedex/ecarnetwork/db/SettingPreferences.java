/*
 * Stand-in for the maker's network library (com.synedex.ecarnetwork): the session values the
 * library signs requests with. They live in the app's own preference file under the app's keys
 * (com.lanlatro.epark.db.SettingPreferences writes u, v and t there at login and clears them at
 * logout), so both read the same values. ts is the server time of the last answer, kept by ApiBox.
 */
package com.synedex.ecarnetwork.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SettingPreferences {
    private static final String PREFS_NAME = "parkbees_sp";
    private static final String KEY_U = "ukey";
    private static final String KEY_V = "vkey";
    private static final String KEY_T = "tkey";
    private static final String KEY_TS = "ts";

    private static SettingPreferences sDefault;

    private final SharedPreferences shareData;

    private SettingPreferences(Context context) {
        shareData = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SettingPreferences getDefault(Context context) {
        if (sDefault == null) {
            sDefault = new SettingPreferences(context);
        }
        return sDefault;
    }

    public String getU() {
        return shareData.getString(KEY_U, "");
    }

    public String getV() {
        return shareData.getString(KEY_V, "");
    }

    public String getT() {
        return shareData.getString(KEY_T, "");
    }

    public String getTs() {
        return shareData.getString(KEY_TS, "");
    }

    /** Server time of the last answer in milliseconds, 0 before any answer came. */
    public long getServersTime() {
        String ts = getTs();
        try {
            return TextUtils.isEmpty(ts) ? 0 : Long.parseLong(ts);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setTs(String ts) {
        shareData.edit().putString(KEY_TS, ts).apply();
    }
}
