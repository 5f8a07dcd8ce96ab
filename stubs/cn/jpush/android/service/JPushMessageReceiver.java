// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service, not served): the receiver an
// app declares with action cn.jpush.android.intent.RECEIVE_MESSAGE (category: the app's package).
// It turns the stand-in SDK's broadcasts (see JPushInterface) into the callbacks below, which do
// nothing unless overridden.
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String kind = intent.getStringExtra(JPushInterface.EXTRA_KIND);
        Object message = intent.getSerializableExtra(JPushInterface.EXTRA_PAYLOAD);
        // Only custom messages, arrivals and opens reach a callback in this stub; onRegister,
        // onConnected, onCommandResult, dismissals and tag or alias results are never called from
        // here, unlike JPush, which delivers them to this receiver.
        if (JPushInterface.KIND_MESSAGE.equals(kind)) {
            onMessage(context, (CustomMessage) message);
        } else if (JPushInterface.KIND_NOTIFICATION_ARRIVED.equals(kind)) {
            onNotifyMessageArrived(context, (NotificationMessage) message);
        } else if (JPushInterface.KIND_NOTIFICATION_OPENED.equals(kind)) {
            onNotifyMessageOpened(context, (NotificationMessage) message);
        }
    }

    /** Null lets the SDK build its default notification. */
    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }
}
