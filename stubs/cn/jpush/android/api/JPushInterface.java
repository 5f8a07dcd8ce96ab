// Stand-in for JPush's JPushInterface (cn.jpush.android.api, not served, native push channel).
// There is no push server: a test hands a message to deliverMessage, deliverNotification or
// openNotification, and the stand-in sends it, as the SDK does, to the app's receivers in two
// broadcasts limited to the app's package (category: the package name):
//  - cn.jpush.android.intent.RECEIVE_MESSAGE, which JPushMessageReceiver subclasses turn into
//    onMessage / onNotifyMessageArrived / onNotifyMessageOpened;
//  - cn.jpush.android.intent.MESSAGE_RECEIVED / NOTIFICATION_RECEIVED / NOTIFICATION_OPENED with
//    the SDK's extras (cn.jpush.android.MESSAGE, EXTRA, NOTIFICATION_ID, ...) for plain receivers.
// Nothing is delivered before init or while push is stopped.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String EXTRA_PAYLOAD = "cn.jpush.android.PAYLOAD";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";

    private static boolean initialized;
    private static boolean stopped;
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static int nextId = 1;

    /** The stand-in writes no SDK log either way. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    /** The alias last set, the name the push server would address this device by. */
    public static String getAlias() {
        return alias;
    }

    /** Replaces the device's tags with the given ones. */
    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
    }

    public static void deleteTags(Context context, int sequence, Set<String> oldTags) {
        if (oldTags != null) {
            tags.removeAll(oldTags);
        }
    }

    /** The tags the device holds now, the groups the push server would address it in. */
    public static Set<String> getTags() {
        return new LinkedHashSet<>(tags);
    }

    /** Test hook: a custom message arrives. False when push is not running. */
    public static boolean deliverMessage(Context context, String title, String message, String extras) {
        if (!initialized || stopped) {
            return false;
        }
        CustomMessage custom = new CustomMessage();
        custom.messageId = String.valueOf(nextId++);
        custom.title = title;
        custom.message = message;
        custom.extra = extras;
        Intent plain = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        plain.putExtra("cn.jpush.android.TITLE", title);
        plain.putExtra("cn.jpush.android.MESSAGE", message);
        plain.putExtra("cn.jpush.android.EXTRA", extras);
        plain.putExtra("cn.jpush.android.MSG_ID", custom.messageId);
        send(context, KIND_MESSAGE, custom, plain);
        return true;
    }

    /** Test hook: a notification arrives in the notification bar. False when push is not running. */
    public static boolean deliverNotification(Context context, String title, String content, String extras) {
        return notification(context, title, content, extras, KIND_NOTIFICATION_ARRIVED,
                "cn.jpush.android.intent.NOTIFICATION_RECEIVED");
    }

    /** Test hook: the user taps a notification. False when push is not running. */
    public static boolean openNotification(Context context, String title, String content, String extras) {
        return notification(context, title, content, extras, KIND_NOTIFICATION_OPENED,
                "cn.jpush.android.intent.NOTIFICATION_OPENED");
    }

    private static boolean notification(Context context, String title, String content, String extras,
                                        String kind, String plainAction) {
        if (!initialized || stopped) {
            return false;
        }
        NotificationMessage notification = new NotificationMessage();
        notification.notificationId = nextId++;
        notification.msgId = String.valueOf(notification.notificationId);
        notification.notificationTitle = title;
        notification.notificationContent = content;
        notification.notificationExtras = extras;
        Intent plain = new Intent(plainAction);
        plain.putExtra("cn.jpush.android.NOTIFICATION_ID", notification.notificationId);
        plain.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title);
        plain.putExtra("cn.jpush.android.ALERT", content);
        plain.putExtra("cn.jpush.android.EXTRA", extras);
        plain.putExtra("cn.jpush.android.MSG_ID", notification.msgId);
        send(context, kind, notification, plain);
        return true;
    }

    private static void send(Context context, String kind, Serializable payload, Intent plain) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_PAYLOAD, payload);
        for (Intent broadcast : new Intent[]{intent, plain}) {
            broadcast.setPackage(context.getPackageName());
            broadcast.addCategory(context.getPackageName());
            context.sendBroadcast(broadcast);
        }
    }
}
