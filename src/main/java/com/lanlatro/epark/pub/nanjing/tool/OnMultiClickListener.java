/*
 * Passes a click on to onMultiClick only when at least 800 ms have passed since the last accepted
 * click. lastClickTime is static, so every instance shares one throttle.
 */
package com.lanlatro.epark.pub.nanjing.tool;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {

	// 两次点击按钮之间的点击间隔不能少于800毫秒
	private static final int MIN_CLICK_DELAY_TIME = 800;
	private static long lastClickTime;

	@Override
	public void onClick(View v) {
		long currentTime = System.currentTimeMillis(); //返回当前系统的时间  
		// If the clock moves backwards, resetting to 0 lets the next click through instead of
		// blocking it.
		if (currentTime < lastClickTime) { //系统时间回拨时重置初始值
			lastClickTime = 0;
		}
		
		if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {// 超过点击间隔
			lastClickTime = currentTime; //记录点击时间
			//正常的onclick响应
			onMultiClick(v);
		}

	}

	public abstract void onMultiClick(View v);

}
