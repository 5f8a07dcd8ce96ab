/*
 * Implements press-back-twice-to-exit for one activity. The first back press sets exitPending,
 * shows a long toast and posts an ExitFlagResetTask on a main-looper handler for 2000 ms. A second
 * press within that window removes the pending task, cancels the toast and finishes the activity.
 * The reset task clears the same flag and toast through the static setExitPending and getToast.
 */
package app.util2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import app.res.StringRes;

/**
 * 处理在某一个Activity中，当用户点击返回按钮时的操作
 */
public class BackPressHandler {
	
	public final Activity activity;
	
	/** 各种需要执行的异步任务 */
	public Handler handler;
	
	/** 标志是否拦截了第一次返回键事件 */
	public boolean exitPending;
	
	/** Flag重置任务 */
	public Runnable resetExitTask = new ExitFlagResetTask(this);
	
	/** 提示用户再次点击返回键退出的信息，为空时使用默认提示 */
	public String exitMessage;
	
	/** toast */
	public Toast toast;
	
	/**
	 * @param activity 引用ｈｏｓｔ　ａｃｔｉｖｉｔｙ
	 */
	public BackPressHandler(Activity activity) {
		this.activity = activity;
		this.handler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * 在Activity接收到按键按下事件后调用
	 * @return 如果处理了按键事件，返回true， 未处理，返回false，
	 */
	public boolean handleBackKey(int keyCode, KeyEvent event) {
		
		if (!(keyCode == KeyEvent.KEYCODE_BACK)) {
			return false;
		}
		// A second press removes the pending reset so that it cannot fire after finish.
		if (exitPending) {
			// 第二次点击，将是真退出
			this.handler.removeCallbacks(resetExitTask);
			if (toast != null) {
				toast.cancel();
			}
			this.activity.finish();
			return true;
		}
		
		// 第一次点击
		exitPending = true;
		
		// The toast is built once and then reused, so changing exitMessage after the first press
		// has no effect.
		if (toast == null) {
			if (TextUtils.isEmpty(exitMessage)) {
				toast = Toast.makeText(activity, StringRes.back_exit_tips, Toast.LENGTH_LONG);
			} else {
				toast = Toast.makeText(activity, exitMessage, Toast.LENGTH_LONG);
			}
		}
		
		toast.show();
		
		this.handler.postDelayed(resetExitTask, 2000);
		return true;
	}

	
	/**
	 * Static accessor used by ExitFlagResetTask; it returns the value it just stored.
	 */
	public static boolean setExitPending(BackPressHandler handler, boolean exitPending) {
		handler.exitPending = exitPending;
		return exitPending;
	}

	public static Toast getToast(BackPressHandler handler) {
		
		return handler.toast;
	}
}
