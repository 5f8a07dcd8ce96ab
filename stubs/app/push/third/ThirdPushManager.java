// Stand-in for the push SDK's third-party channel manager (app.push.third.ThirdPushManager, an
// internal of JPush that runs vendor push channels; not served), with what its tasks call: a
// channel notification's ids read from the extras it came with, and a channel's token recorded.
package app.push.third;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.messaging.sdk.log.Logger;

public class ThirdPushManager {

    /** The ids a channel notification carries. */
    public static class NotificationInfo {
        public String msgId;
        public String taskId;
        public String appId;
        public String extra;
    }

    /** The token each channel (platform number) registered. */
    public final Map<Byte, String> tokens = new HashMap<>();

    /** Null when the extras carry no message id. */
    public static NotificationInfo parseNotificationInfo(ThirdPushManager manager, Bundle extras) {
        if (extras == null || extras.getString("msg_id") == null) {
            return null;
        }
        NotificationInfo info = new NotificationInfo();
        info.msgId = extras.getString("msg_id");
        info.taskId = extras.getString("task_id");
        info.appId = extras.getString("app_id");
        info.extra = extras.getString("extra");
        return info;
    }

    public synchronized void registerToken(Context context, byte platform, String token) {
        Logger.info("ThirdPushManager", "register token, platform: " + platform + ", token: " + token);
        tokens.put(platform, token);
    }
}
