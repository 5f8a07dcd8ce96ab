/*
 * Reads and writes typed values in one named SharedPreferences file private to the app. Each put
 * opens its own editor and applies it, so the new value can be read at once while the disk write
 * finishes in the background.
 */
package common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to one SharedPreferences file. Each put is saved at once.
 */
public class BasePreferences {

    public final SharedPreferences preferences;

    public BasePreferences(Context context, String name) {
        // Instances built with the same name share one file and see each other's writes.
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
