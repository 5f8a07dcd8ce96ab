// Stand-in for JPush's JPushInterface (cn.jpush.android.api, not served, native push channel).
// There is no push server: a test hands a message to deliverMessage or deliverNotification, and the
// stand-in sends it, as the SDK does, to the app's receivers in two broadcasts limited to the app's
// package (category: the package name):
//  - cn.jpush.android.intent.RECEIVE_MESSAGE, which JPushMessageReceiver subclasses turn into
//    onMessage / onNotifyMessageArrived / onNotifyMessageOpened;
//  - cn.jpush.android.intent.MESSAGE_RECEIVED / NOTIFICATION_RECEIVED / NOTIFICATION_OPENED with
//    the SDK's extras (cn.jpush.android.MESSAGE, EXTRA, NOTIFICATION_ID, ...) for plain receivers.
// A notification is shown in the notification bar; tapping it (its content intent) sends the
// "opened" broadcasts and opens the screen the push names (an intent: URI), else the app's launcher.
// Nothing is delivered before init or while push is stopped.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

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
    /** The stand-in's own action for a tap on a notification it showed. */
    static final String ACTION_NOTIFICATION_CLICK = "cn.jpush.android.intent.NOTIFICATION_CLICK";
    static final String EXTRA_INTENT_URI = "cn.jpush.android.INTENT_URI";

    private static boolean initialized;
    private static boolean stopped;
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static int nextId = 1;
    /** The application the tap receiver is registered with. */
    private static Context clickContext;

    /** The stand-in writes no SDK log either way. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        // Only a flag and the tap receiver here, unlike JPush, whose init also starts its push
        // service and registers the device with the push server for a registration id.
        initialized = true;
        Context app = context.getApplicationContext();
        if (clickContext != app) {
            clickContext = app;
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    open(c, (NotificationMessage) intent.getSerializableExtra(EXTRA_PAYLOAD),
                            intent.getStringExtra(EXTRA_INTENT_URI));
                }
            }, new IntentFilter(ACTION_NOTIFICATION_CLICK), Context.RECEIVER_NOT_EXPORTED);
        }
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
        // The alias is stored at once, the sequence is ignored and no result is reported. JPush
        // sets the alias asynchronously and hands the outcome, with this sequence, to
        // JPushMessageReceiver.onAliasOperatorResult.
        alias = newAlias;
    }

    /** The alias last set, the name the push server would address this device by. */
    public static String getAlias() {
        // JPush itself has no such synchronous getter: its getAlias(Context, int) asks the server
        // and reports through onAliasOperatorResult.
        return alias;
    }

    /** Replaces the device's tags with the given ones. */
    public static void setTags(Context context, int sequence, Set<String> newTags) {
        // The tags change at once and no result is reported. In JPush, setTags and deleteTags are
        // asynchronous and report through JPushMessageReceiver.onTagOperatorResult.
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

    /**
     * Test hook: a notification arrives and is shown in the notification bar; intentUri names the screen
     * a tap opens (Intent.toUri(URI_INTENT_SCHEME) form), null for the app's launcher. Returns the
     * notification id, or 0 when push is not running.
     */
    public static int deliverNotification(Context context, String title, String content, String extras, String intentUri) {
        if (!initialized || stopped) {
            return 0;
        }
        NotificationMessage notification = new NotificationMessage();
        notification.notificationId = nextId++;
        notification.msgId = String.valueOf(notification.notificationId);
        notification.notificationTitle = title;
        notification.notificationContent = content;
        notification.notificationExtras = extras;
        send(context, KIND_NOTIFICATION_ARRIVED, notification,
                plain("cn.jpush.android.intent.NOTIFICATION_RECEIVED", notification));

        Intent click = new Intent(ACTION_NOTIFICATION_CLICK).setPackage(context.getPackageName());
        click.putExtra(EXTRA_PAYLOAD, notification);
        click.putExtra(EXTRA_INTENT_URI, intentUri);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("jpush", "推送", NotificationManager.IMPORTANCE_DEFAULT));
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        manager.notify(notification.notificationId, new Notification.Builder(context, "jpush")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title == null || title.isEmpty() ? label : title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, notification.notificationId, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
        return notification.notificationId;
    }

    /** A tap on a shown notification: the "opened" broadcasts, then the screen it names. */
    static void open(Context context, NotificationMessage notification, String intentUri) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notification.notificationId);
        send(context, KIND_NOTIFICATION_OPENED, notification,
                plain("cn.jpush.android.intent.NOTIFICATION_OPENED", notification));
        Intent screen = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intentUri != null) {
            try {
                screen = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
            } catch (java.net.URISyntaxException e) {
                // not an intent: the launcher opens
            }
        }
        screen.setPackage(context.getPackageName());
        screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(screen);
    }

    private static Intent plain(String action, NotificationMessage notification) {
        Intent plain = new Intent(action);
        plain.putExtra("cn.jpush.android.NOTIFICATION_ID", notification.notificationId);
        plain.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", notification.notificationTitle);
        plain.putExtra("cn.jpush.android.ALERT", notification.notificationContent);
        plain.putExtra("cn.jpush.android.EXTRA", notification.notificationExtras);
        plain.putExtra("cn.jpush.android.MSG_ID", notification.msgId);
        return plain;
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
