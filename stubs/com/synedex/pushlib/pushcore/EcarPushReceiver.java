/*
 * Stand-in for the missing part of the maker's push library (com.synedex.pushlib): the heartbeat
 * alarm. startAlarm schedules this receiver; when it fires, the client sends a heartbeat (which
 * reconnects when the connection is gone). Declared in the manifest.
 */
package com.synedex.pushlib.pushcore;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

public class EcarPushReceiver extends BroadcastReceiver {
    private static final String ACTION_HEARTBEAT = "com.ecarpush.HEARTBEAT";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_HEARTBEAT.equals(intent.getAction()) && hasNetwork(context)
                && !EcarPushClient.I().isDiyStop()) {
            EcarPushClient.I().healthCheck();
        }
    }

    public static boolean hasNetwork(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static PendingIntent heartbeat(Context context) {
        Intent intent = new Intent(context, EcarPushReceiver.class).setAction(ACTION_HEARTBEAT);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void startAlarm(Context context, long delayMillis) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMillis, heartbeat(context));
        }
    }

    public static void cancelAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(heartbeat(context));
        }
    }
}
