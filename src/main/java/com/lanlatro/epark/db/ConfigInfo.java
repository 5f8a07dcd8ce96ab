/*
 * Reads and writes reminder, push and auto-pay settings in one private SharedPreferences file,
 * opened by name on every call, so nothing is cached here. A key that was never written falls back
 * to the default in its getter: true for every switch, so a fresh install starts with all
 * reminders and pushes on.
 */
package com.lanlatro.epark.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 提醒、推送和自动支付等设置，保存在config_info中
 */
public class ConfigInfo {
    private static final String PREFS_NAME = "config_info";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Exposes the raw editor so callers can write keys that have no setter here; they must reuse
     * the exact key strings and call apply or commit themselves.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getSp(context).edit();
    }

    /** 停车提醒 */
    public static boolean getBoolClock(Context context) {
        return getSp(context).getBoolean("notifition_clock", true);
    }

    /** 提醒时震动 */
    public static boolean getBoolShack(Context context) {
        return getSp(context).getBoolean("notifition_shack", true);
    }

    /** 提醒时响铃 */
    public static boolean getBoolBellShack(Context context) {
        return getSp(context).getBoolean("notifition_bellshack", true);
    }

    /** 消息通知 */
    public static boolean getBoolMessage(Context context) {
        return getSp(context).getBoolean("notifition_message", true);
    }

    /** 消息通知响铃 */
    public static boolean getBoolMessageBell(Context context) {
        return getSp(context).getBoolean("notifition_messagebell", true);
    }

    /** 提前提醒的时间 */
    public static String getRemindText(Context context) {
        return getSp(context).getString("notifition_remindtime", "15分钟");
    }

    /** 提醒铃声的名称 */
    public static String getBellText(Context context) {
        return getSp(context).getString("notifition_bell", "默认铃声");
    }

    /** 提醒铃声的地址 */
    public static String getSysNati(Context context) {
        return getSp(context).getString("systembell", "");
    }

    /** 推送消息 */
    public static boolean getPushMessage(Context context) {
        return getSp(context).getBoolean("push_message", true);
    }

    public static void setPushMessage(Context context, boolean open) {
        // apply updates memory at once and writes to disk in the background, so the next read
        // already sees the new value.
        getEditor(context).putBoolean("push_message", open).apply();
    }

    /** 自动支付：0 不显示，1 开，2 关闭 */
    public static int getAutoPay(Context context) {
        // Reads 0, the hidden state, until setAutoPay stores a value; setAutoPay stores any int as
        // given, without checking it.
        return getSp(context).getInt("auto_pay", 0);
    }

    public static void setAutoPay(Context context, int autoPay) {
        getEditor(context).putInt("auto_pay", autoPay).apply();
    }
}
