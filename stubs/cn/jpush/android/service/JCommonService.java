// Stand-in for JPush's JCommonService (cn.jpush.android.service, not served): the service the app
// declares for the SDK to run in. The stand-in SDK needs no process of its own, so it binds nothing;
// it runs the SDK's in-app download commands (action a3) the way the SDK's service does: a download
// task's add/pause/resume/cancel (internal_action download_task) and the taps on its notification
// (internal_action download_notify), both handed to InAppDlServiceHelper.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import app.download.InAppDlServiceHelper;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null && "a3".equals(intent.getAction())) {
            InAppDlServiceHelper helper = InAppDlServiceHelper.getInstance(getApplicationContext());
            String internal = extras.getString("internal_action");
            if ("download_task".equals(internal)) {
                helper.handleStartCommand(extras);
            } else if ("download_notify".equals(internal)) {
                helper.onNotificationClick(this, extras.getString("notify_action"), extras.getString("entry"));
            }
        }
        return START_NOT_STICKY;
    }
}
