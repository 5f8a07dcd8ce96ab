/*
 * Opens one private SharedPreferences file by name and reads a value by key, with the caller
 * passing the expected boxed type.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名称读取一个SharedPreferences文件中的值
 */
public class SpUtil {

    private final SharedPreferences sp;

    public SpUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * @param clazz 值的类型：String、Integer、Long、Float、Boolean
     * @return 保存的值，没有时为defValue
     */
    public Object getData(String key, Class<?> clazz, Object defValue) {
        // Checking contains first means a missing key returns defValue exactly as passed,
        // including null.
        if (!sp.contains(key)) {
            return defValue;
        }
        if (clazz == Integer.class) {
            // defValue must be null or of the same boxed type as clazz, or the cast throws
            // ClassCastException; the stored value must also have that type.
            return sp.getInt(key, defValue != null ? (Integer) defValue : 0);
        } else if (clazz == Long.class) {
            return sp.getLong(key, defValue != null ? (Long) defValue : 0L);
        } else if (clazz == Float.class) {
            return sp.getFloat(key, defValue != null ? (Float) defValue : 0f);
        } else if (clazz == Boolean.class) {
            return sp.getBoolean(key, defValue != null && (Boolean) defValue);
        }
        // Any other clazz, String included, is read as a string; a non-string stored value makes
        // getString throw ClassCastException.
        return sp.getString(key, defValue != null ? defValue.toString() : null);
    }
}
