/*
 * Runs the alarm-reminder settings screen. Three check boxes take their saved states from
 * ConfigInfo, and each toggle commits its boolean back through a ConfigInfo editor and logs an
 * analytics event. The clock switch also animates the alarm_content block in or out. The vibration
 * switch plays a sample pattern. The reminder-time row opens AlarmTimeSelectActivity, and on
 * return the stored remind text is read again. The notification manager is fetched in
 * initPresenter and is read by cancelNotification.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public class AlarmSetActivity extends BasisActivity implements View.OnClickListener {
	
	/**
	 * Block of alarm options, made visible or gone from the saved clock flag when the view is
	 * built, and again on every clock toggle.
	 */
	private LinearLayout mAlarmContent;
	private CheckBox BoolClock;
	private CheckBox BoolShack;
	private CheckBox cb_ClockSound; // 闹钟声音开关

	private TextView NotifitionRemindTimeText;
	private ScaleAnimation mScaleAnimationIn;
	private ScaleAnimation mScaleAnimationOut;
	/**
	 * Set in initPresenter; cancelNotification checks it for null before use.
	 */
	NotificationManager m_NotificationManager;// 通知栏的管理
	@Override
	public int getLayoutId() {
		return R.layout.activity_alarm_set;
	}

	@Override
	public void initPresenter() {
		m_NotificationManager = (NotificationManager) AlarmSetActivity.this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void initData() {
		// The clock switch listener starts both animations, so they must exist before the user can
		// toggle it.
		initAnimationOut();
		initAnimationIn();
	}

	private void initAnimationIn() {
		// Keeps width at 1 and scales height from 0 to 1 over 150 ms; setFillAfter holds the final
		// frame after the animation ends.
		mScaleAnimationIn = new ScaleAnimation(1f, 1f, 0.0f, 1.0f, 0.5f, 0.5f);
		mScaleAnimationIn.setDuration(150);
		mScaleAnimationIn.setFillAfter(true);
	}

	private void initAnimationOut() {
		// Mirror of the in-animation: height scales from 1 to 0 over 150 ms and the final frame is
		// kept.
		mScaleAnimationOut = new ScaleAnimation(1f, 1f, 1.0f, 0.0f, 0.5f, 0.5f);
		mScaleAnimationOut.setDuration(150);
		mScaleAnimationOut.setFillAfter(true);
	}

	@Override
	public void initView() {
		AppUiUtil.initTitleLayout("闹钟提醒", AlarmSetActivity.this, true, null);
		
		findViewById(R.id.EnableClock).setOnClickListener(this);
		findViewById(R.id.RemindTime).setOnClickListener(this);
		findViewById(R.id.Vibration).setOnClickListener(this);
		
		mAlarmContent = (LinearLayout) this.findViewById(R.id.alarm_content);
		NotifitionRemindTimeText = (TextView) this.findViewById(R.id.ReodeTimeTextView);
		// Also reread in onActivityResult, because the time screen saves its choice straight to
		// preferences.
		NotifitionRemindTimeText.setText(ConfigInfo.getRemindText(this));
		// CheckBox
		BoolClock = (CheckBox) this.findViewById(R.id.cb_ClockSwitch);
		BoolShack = (CheckBox) this.findViewById(R.id.cb_ShockSwitch);
		cb_ClockSound = (CheckBox) this.findViewById(R.id.cb_ClockSound);
		// States are set before the listeners are attached, so opening the screen writes nothing
		// and logs no analytics events.
		BoolClock.setChecked(ConfigInfo.getBoolClock(this));
		// The initial visibility follows the saved flag directly, with no animation.
		mAlarmContent.setVisibility(ConfigInfo.getBoolClock(this) ? View.VISIBLE : View.GONE);
		BoolShack.setChecked(ConfigInfo.getBoolShack(this));
		cb_ClockSound.setChecked(ConfigInfo.getBoolBellShack(this));
		// CheckBox点击响应
		BoolClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// commit writes synchronously, so the new flag is stored before the analytics
				// event is sent.
				SharedPreferences.Editor editor = ConfigInfo.getEditor(AlarmSetActivity.this);
				if(isChecked){
					mAlarmContent.startAnimation(mScaleAnimationIn);
					mAlarmContent.setVisibility(View.VISIBLE);
					editor.putBoolean("notifition_clock", true);
					// 提交事务
					editor.commit();// 提交
					UMAnalyzer.onEvent(mContext, "Me_setalarm");
				}else{
					mAlarmContent.startAnimation(mScaleAnimationOut);
					mAlarmContent.setVisibility(View.GONE);
					editor.putBoolean("notifition_clock", false);
					// 提交事务
					editor.commit();// 提交
					UMAnalyzer.onEvent(mContext, "Me_alarmoff");
				}
				
			}
		});
		BoolShack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferences.Editor editor = ConfigInfo.getEditor(AlarmSetActivity.this);
				// A Vibrator is fetched from the application context on every toggle; the delayed
				// cancel captures this same instance.
				final Vibrator mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
				if(isChecked){
					// Pattern: wait 100 ms, vibrate 100, pause 100, vibrate 1000. Repeat index 0
					// loops from the start until cancel is called, so one cycle lasts 1300 ms.
					mVibrator.vibrate(new long[]{100, 100, 100, 1000}, 0); // 从下标0开始循环震动，直到取消
					editor.putBoolean("notifition_shack", true);
					editor.commit();// 提交
					// 停止震动
					new Handler(AlarmSetActivity.this.getMainLooper()).postDelayed(new Runnable() {
						public void run() {
							mVibrator.cancel();
						}
					}, 2000);
					UMAnalyzer.onEvent(mContext, "Me_viberationon");
				}else{
					// Unchecking also stops any sample that is still running from a recent check.
					mVibrator.cancel();
					editor.putBoolean("notifition_shack", false);
					editor.commit();// 提交
					UMAnalyzer.onEvent(mContext, "Me_viberationoff");
				}
			}
		});

		cb_ClockSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Same commit-then-log order as the other two switches, under the
				// "notifition_bellshack" key.
				SharedPreferences.Editor editor = ConfigInfo.getEditor(AlarmSetActivity.this);
				if(isChecked){
					editor.putBoolean("notifition_bellshack", true);
					editor.commit();// 提交
					UMAnalyzer.onEvent(mContext, "Me_soundon");
				}else{
					editor.putBoolean("notifition_bellshack", false);
					// 提交事务
					editor.commit();// 提交
					UMAnalyzer.onEvent(mContext, "Me_soundoff");
				}
			}
		});
	}


	@Override
	public void onClick(View v) {
		// The EnableClock and Vibration rows also use this listener, but only RemindTime has a
		// case here, so their clicks do nothing.
		switch (v.getId()) {
		case R.id.RemindTime:
			Intent intent = new Intent(AlarmSetActivity.this,AlarmTimeSelectActivity.class);
			// Request code 1; onActivityResult checks neither the request code nor the result
			// code.
			startActivityForResult(intent, 1);
			UMAnalyzer.onEvent(mContext, "Me_timealert");
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any returning activity and result code, reloading whatever remind text is now
		// saved.
		NotifitionRemindTimeText.setText(ConfigInfo.getRemindText(this));
	}
	// ------------------测试通知栏------------------
	private void showNotification() {
		// Builds a notification that opens SetActivity with an added "window" category when
		// tapped.
		Intent intent = new Intent(AlarmSetActivity.this, SetActivity.class);
		intent.addCategory("window");
		// Request code 0 and flags 0 for the PendingIntent.
		PendingIntent m_PendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
		NotificationManager nm = (NotificationManager) this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		Notification notify = new Notification.Builder(this)

		.setSmallIcon(R.drawable.ic_launcher).setVibrate(new long[] { 100, 250, 100, 500 }).setTicker("通知栏调试中...........")
		.setContentTitle("通知").setContentText("MyIMSYS").setContentIntent(m_PendingIntent)
		.getNotification();
		// FLAG_AUTO_CANCEL removes the notification when tapped; DEFAULT_SOUND adds the default
		// sound alongside the explicit vibrate pattern. It is posted under id 0, so a later post
		// replaces it.
		notify.flags |= Notification.FLAG_AUTO_CANCEL;
		notify.defaults |= Notification.DEFAULT_SOUND;

		// 发出通知
		nm.notify(0, notify);

	}

	// -------------取消通知栏的通知-----------------
	private void cancelNotification() {
		// cancelAll clears every notification this app has shown, not only id 0.
		if (m_NotificationManager != null) {
			m_NotificationManager.cancelAll();
		}
	}
}
