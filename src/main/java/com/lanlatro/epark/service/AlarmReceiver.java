/*
 * Broadcast receiver that, on every broadcast, posts one auto-cancelling notification that opens
 * MainActivity, and vibrates once when the shake setting in ConfigInfo is on. The notification
 * manager fetched in onReceive is kept in a field so that cancelNotification can clear all
 * notifications this app has posted.
 */
package com.lanlatro.epark.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {
	NotificationManager m_NotificationManager;

	@Override
	public void onReceive(final Context context, Intent intent) {
		m_NotificationManager = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);

		showNotification(context);
		if (ConfigInfo.getBoolShack(context)) {
			Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			// Repeat index -1 plays the pattern once, so the vibration stops by itself and
			// onReceive does not wait for it.
			mVibrator.vibrate(new long[]{100, 100, 100, 1000}, -1);
		}
	}

	/** 停车时间即将结束的通知 */
	private void showNotification(Context context) {

		Intent intent = new Intent(context, MainActivity.class);
		intent.addCategory("window");
		// Request code 0 and no flags mean an existing matching PendingIntent for MainActivity is
		// reused rather than updated.
		PendingIntent m_PendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notify = new Notification.Builder(context).setSmallIcon(R.drawable.ic_launcher) // 设置状态栏里面的图标（小图标）
			.setVibrate(new long[]{100, 250, 100, 500})
			.setTicker("您的停车时间马上就要结束了.....")
			.setContentTitle("通知")
			.setContentText(context.getString(R.string.app_name))
			.setContentIntent(m_PendingIntent)
			.getNotification();

		notify.flags |= Notification.FLAG_AUTO_CANCEL; // 点击后自动清除通知
		notify.defaults |= Notification.DEFAULT_SOUND; // 调用系统自带声音
		// The id is fixed at 0, so each broadcast replaces the previous notification instead of
		// adding another one.
		nm.notify(0, notify);

	}

	/**
	 * 取消所有通知
	 */
	private void cancelNotification() {
		// The field is set only after onReceive has run; before that, this call does nothing.
		if (m_NotificationManager != null) {
			m_NotificationManager.cancelAll();
		}
	}
}
