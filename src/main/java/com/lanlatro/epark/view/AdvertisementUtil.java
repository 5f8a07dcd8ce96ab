/*
 * Shows a full-screen advertisement popup over an activity and dims the activity window while it
 * is visible. The constructor only stores references, and createPop builds, wires and shows the
 * popup in the window that holds the title view. Tapping the image or pressing back goes through
 * closePopupWindow, which dismisses the popup and clears the field, and the dismiss listener also
 * puts the window alpha back to 1.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResMainInfo;
import com.lanlatro.epark.main.ui.fragment.ParkingFragment;
import com.lanlatro.epark.util.AppFunctionUtil;

/**
 * 广告弹窗
 */
public class AdvertisementUtil {
	/**
	 * Holds the popup that createPop built; closePopupWindow sets it back to null, so a second
	 * close call does nothing.
	 */
	private PopupWindow activityPopWin;
	private Activity context;
	private ResMainInfo resMainActivity;
	private ParkingFragment parkFragment;
	private TextView title;

	public AdvertisementUtil(Activity context,TextView title, ResMainInfo resMainActivity,
			ParkingFragment parkFragment) {
		super();
		this.context = context;
		this.resMainActivity = resMainActivity;
		this.parkFragment = parkFragment;
		this.title = title;
	}
	/** 创建弹窗 ***/
	public void createPop() {
		// Dims the whole activity window to 60% opacity while the popup is up; the dismiss
		// listener restores it to 1 on every path that hides the popup.
		WindowManager.LayoutParams params = context.getWindow().getAttributes();
		params.alpha=0.6f;
		context.getWindow().setAttributes(params);
		
		View view = View.inflate(context, R.layout.pop_main_activity, null);

		// The root must be focusable in touch mode, or the key listener below never receives the
		// back key.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		// MATCH_PARENT for both sizes plus focusable true makes the popup cover the window and
		// take key input away from the activity.
		activityPopWin = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
		activityPopWin.setFocusable(true);
		activityPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = context.getWindow().getAttributes();
				lp.alpha = 1f;
				context.getWindow().setAttributes(lp);
			}
		});

		ImageView main_activity_img = (ImageView) view.findViewById(R.id.main_activity_img);
		
		main_activity_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingPreferences.getInstance().getFirstNewsCreateTime();
				closePopupWindow();
				
			}
		});
		
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the ACTION_DOWN of back is handled and consumed by returning true; every
				// other key falls through to default handling.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						closePopupWindow();
						return true;
					}
				}
				return false;
			}
		});
		// 在手机窗口居中显示
		AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
		// Gravity.CENTER with zero offsets centres the popup in the window of title, so title must
		// already be attached when this runs.
		activityPopWin.showAtLocation(title, Gravity.CENTER, 0, 0);

	}

	// 关闭窗口
	private void closePopupWindow() {
		if (activityPopWin != null && activityPopWin.isShowing()) {
			activityPopWin.dismiss();
			activityPopWin = null;
			
			WindowManager.LayoutParams params = context.getWindow().getAttributes();
			params.alpha=1f;
			context.getWindow().setAttributes(params);
		}

	}
}
