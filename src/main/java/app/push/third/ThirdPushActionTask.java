/*
 * Runs one push action chosen by its name: arrived, clicked and unshown notifications are parsed
 * from the extras through ThirdPushManager and reported via NotificationHelper with codes 1, 0 and
 * 2, while token registration passes the token and platform byte on to the manager. Any throwable
 * raised while doing so is caught and logged, so execute itself does not throw.
 */
package app.push.third;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.messaging.sdk.log.Logger;
import app.push.task.NamedTask;

public class ThirdPushActionTask extends NamedTask {
    public final String action;
    public final Bundle extras;
    public final ThirdPushManager manager;
    public final Context context;

    public ThirdPushActionTask(ThirdPushManager manager, String id, String action, Bundle extras, Context context) {
        super(id);
        this.manager = manager;
        this.action = action;
        this.extras = extras;
        this.context = context;
    }

    @Override
    public void execute() {
        try {
            // A null or empty action matches no branch and the task does nothing.
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("action_notification_arrived")) {
                    // When parsing yields null, no report is sent for this notification.
                    ThirdPushManager.NotificationInfo info = ThirdPushManager.parseNotificationInfo(manager, extras);
                    if (info != null) {
                        NotificationHelper.reportNotification(context,
                                info.msgId, info.taskId, info.appId, info.extra, 1);
                    }
                } else if (action.equals("action_notification_clicked")) {
                    ThirdPushManager.NotificationInfo info = ThirdPushManager.parseNotificationInfo(manager, extras);
                    if (info != null) {
                        NotificationHelper.reportNotification(context,
                                info.msgId, info.taskId, info.appId, info.extra, 0);
                    }
                } else if (action.equals("action_notification_unshow")) {
                    ThirdPushManager.NotificationInfo info = ThirdPushManager.parseNotificationInfo(manager, extras);
                    if (info != null) {
                        NotificationHelper.reportNotification(context,
                                info.msgId, info.taskId, info.appId, info.extra, 2);
                    }
                } else if (action.equals("action_notification_show")) {
                    // nothing to do for shown notifications
                } else if (action.equals("action_register_token")) {
                    // Registration needs the extras bundle; without it the token action is
                    // skipped.
                    if (null != extras) {
                        String token = extras.getString("token");
                        // If the extras carry no platform byte, -1 is passed to registerToken.
                        byte platform = extras.getByte("platform", (byte) -1);
                        manager.registerToken(context, platform, token);
                    }
                }
            }
        } catch (Throwable e) {
            // Failures from parsing, reporting or registration all end here.
            Logger.i("ThirdPushManager", "doAction failed internal:" + e.getMessage());
        }
    }
}
