/*
 * Handles notification-click broadcasts by calling isLoggedIn on the shared AppContext instance
 * each time one is received.
 */
package com.lanlatro.epark.pub.nanjing.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlatro.epark.pub.nanjing.common.AppContext;

/** 广播接收器(主要处理Notification的点击事件) */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppContext.getInstance().isLoggedIn();
    }
}
