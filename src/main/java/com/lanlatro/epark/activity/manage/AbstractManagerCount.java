/*
 * Base for screens that react to a timing broadcast. initHandler must run before regCountReceiver,
 * because the receiver is built with whatever handler exists at that moment. The handler sends
 * arg1 1 to the subclass through solveTimeCountChange, and for arg1 2 it logs an integer error
 * code. getDiffSize splits a list of timing entries into roadside and lot counts.
 */
package com.lanlatro.epark.activity.manage;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lanlatro.epark.http.mode.HomeControllSizeInfo;
import com.lanlatro.epark.http.mode.ResTimeInfo;
import com.lanlatro.epark.service.CountReceiver;
import com.lanlatro.epark.util.TagUtil;

import java.util.List;

/**
 * 用于计时的一些初始化操作。
 */
public abstract class AbstractManagerCount {
	/**
	 * Created by regCountReceiver and released by unregCountReceiver. unregCountReceiver does
	 * nothing when registration never happened.
	 */
	protected CountReceiver msgReceiver;
	protected Handler handler;

	protected void initHandler(final Activity context) {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Messages with any arg1 other than 1 or 2 are ignored.
				if (msg.arg1 == 1) {
					solveTimeCountChange(msg.obj);
					TagUtil.showLogError("AbstractManagerCount +solveTimeCountChange");
				} else if (msg.arg1 == 2) {
					// For arg1 2, obj must be an Integer, or the cast throws.
					int errorCode = (Integer) msg.obj;
					TagUtil.showLogError("AbstractManagerCount +solveDataError"+errorCode);
				}
			}
		};
	}

	protected void regCountReceiver(Activity context) {
		msgReceiver = new CountReceiver(handler);
		// Listens on a fixed action string, so every subclass shares the same broadcast.
		msgReceiver.resisterCountReceiver(context, "com.lanlatro.epark.pub.times.acition.one.all.items.changenanjing");
	}

	protected void unregCountReceiver(Activity context) {
        if (msgReceiver != null)
            msgReceiver.onDestroy();
    }

	/**
	 * Receives the raw message object. The subclass must cast it to whatever the broadcast sends.
	 */
	protected abstract void solveTimeCountChange(Object obj);

	/**
	 * Counts entries whose parktype is "1" as roadside and all others, including null, as lots.
	 * For example, parktype values "1", "2" and null give roadside 1 and lot 2. A null or empty
	 * list gives 0 and 0.
	 */
	protected HomeControllSizeInfo getDiffSize(List<ResTimeInfo> timeInfosCurr) {
		HomeControllSizeInfo sizeInfo = new HomeControllSizeInfo(0, 0);
		if (timeInfosCurr == null || timeInfosCurr.size() == 0) {
			return sizeInfo;
		} else {
			int size = timeInfosCurr.size();
			for (int i = 0; i < size; i++) {
				boolean isRoad = "1".equals(timeInfosCurr.get(i).parktype);
				if (isRoad) {
					sizeInfo.sizeRoadSide++;
				} else {
					sizeInfo.sizeParkLot++;
				}
			}
		}
		return sizeInfo;
	}

}
