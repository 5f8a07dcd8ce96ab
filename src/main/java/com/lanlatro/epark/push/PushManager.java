/*
 * Receives push messages from EPusher and shows them as system notifications. init stores the
 * context, registers this object as the receiver and configures the connection, and it has to run
 * before any message arrives, because every path uses getContext, which dereferences that stored
 * context. onHandleData drops messages with empty content, sends type 2 to a plain big-text
 * notification and sends type 3 to a heads-up notification whose tap opens feedback details. Both
 * senders use the same title, content, ticker and id helpers, and they share the notification
 * channel that this instance creates lazily; login and logout pass straight through to EPusher.
 */
package com.lanlatro.epark.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.synedex.epark.epushlib.EPusher;
import com.synedex.epark.epushlib.entity.PushMessage;
import com.synedex.epark.epushlib.receiver.EPushReceiver;
import com.lanlatro.epark.R;
import com.lanlatro.epark.complaint.activity.FeedbackDetailsActivitySub;

import java.security.SecureRandom;

public class PushManager implements EPushReceiver.OnHandleDataCallback {

    /**
     * These are the values returned by PushMessage.getTypeInt; onHandleData ignores any other
     * value.
     */
    private static final int PUSH_TYPE_COMMON = 2;
    private static final int PUSH_TYPE_HEADS_UP_CLICK = 3;

    private Context context;
    /**
     * Returns the application context of the context that init stored; before init the field is
     * null and this call throws a NullPointerException.
     */
    private Context getContext(){
        return context.getApplicationContext();
    }

    public void init(Context context,String url, int port, String clientId){
        // The context is stored first because registerReceiver receives getContext(), which reads
        // this field.
        this.context = context;
        EPusher.registerReceiver(getContext(),this);
        EPusher.config(url, port, clientId);
    }

    public static boolean login(Context context,String clientId){
        return EPusher.login(context,clientId);
    }

    public static void logout(Context context){
        EPusher.logout(context);
    }

    @Override
    public void onHandleData(@NonNull PushMessage pm) {
        if(!TextUtils.isEmpty(pm.getContent()) ) {
            final int type = pm.getTypeInt();
            // Only types 2 and 3 produce a notification, and the empty-content check above applies
            // even to type 3, whose shown text is later replaced by a fixed notice.
            switch (type){
                case PUSH_TYPE_COMMON:
                    sendNotification(getContext(),pm,type);
                    break;
                case PUSH_TYPE_HEADS_UP_CLICK:
                    sendNotificationHeadsUp(getContext(),pm,type);
                    break;
            }
        }
    }

    /**
     * Only type 3 with a non-empty id gets an intent that opens feedback details; otherwise this
     * returns null. The request code is derived from the id and the flag is FLAG_UPDATE_CURRENT, so
     * each feedback id keeps its own PendingIntent and earlier notifications still open their own id.
     */
    private PendingIntent getContentIntent(Context context,PushMessage pm){
        Intent intent = null;
        int requestCode = 0;
        final int type = pm.getTypeInt();
        switch (type){
            case PUSH_TYPE_HEADS_UP_CLICK:
                final String id = pm.getId();
                if(!TextUtils.isEmpty(id)){
                    intent = new Intent(context, FeedbackDetailsActivitySub.class);
                    // A PendingIntent starts its activity outside any existing activity, and that
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id",id);
                    requestCode = id.hashCode();
                }
                break;
        }
        if(intent != null) {
            return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return null;
    }

    private int getNotificationId(int type){
        // nextInt(999) gives 0 to 998, so type 2 ids fall between 2000 and 2998 and type 3 ids
        // between 3000 and 3998; for example, type 3 with a draw of 42 gives 3042. The two ranges
        // never overlap, but two notifications of the same type can draw the same id, and the
        // later one then replaces the earlier.
        final int random = new SecureRandom().nextInt(999);
        return type * 1000 + random;
    }
    /**
     * A null or empty title falls back to the app_name string resource.
     */
    private String getNotificationTitle(Context context,PushMessage pm){
        String title = pm.getTitle();
        if(TextUtils.isEmpty(title)){
            title = context.getString(R.string.app_name);
        }
        return title;
    }
    /**
     * Type 3 always shows the fixed reply notice, whatever the message carries. Other types show
     * the message content, and a null or empty result becomes the empty string, so the builders
     * never receive null.
     */
    private String getNotificationContent(Context context,PushMessage pm){
        String content = null;
        final int type = pm.getTypeInt();
        switch (type){
            case PUSH_TYPE_HEADS_UP_CLICK:
                content = "您的意见反馈得到了回复，快去查看吧";
                break;
        }
        if(content == null){
            content = pm.getContent();
        }
        if(TextUtils.isEmpty(content)){
            content = "";
        }
        return content;
    }
    /**
     * Type 3 gets the same fixed notice, and every other type reuses getNotificationContent, so
     * with the current types the ticker always matches the shown content.
     */
    private String getNotificationTicker(Context context,PushMessage pm) {
        String ticker = null;
        final int type = pm.getTypeInt();
        switch (type){
            case PUSH_TYPE_HEADS_UP_CLICK:
                ticker = "您的意见反馈得到了回复，快去查看吧";
                break;
        }
        if(ticker == null){
            ticker = getNotificationContent(context,pm);
        }
        return ticker;
    }
    /**
     * Does nothing when notifications are disabled for the app. This variant sets no content
     * intent, and on O and later it adds a large icon and a big-text style.
     */
    public void sendNotification(Context context,PushMessage pm,int type) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if(!manager.areNotificationsEnabled()){
            return;
        }
        final int notificationId = getNotificationId(type);
        String title = getNotificationTitle(context,pm);
        String content = getNotificationContent(context,pm);
        String ticker = getNotificationTicker(context,pm);

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created once per PushManager and kept in mNotificationChannel; if the
            // system service is unavailable, the field is reset so the next call tries again.
            // Android keeps the importance and sound a channel id was first created with, so
            // changing these settings later does not alter a channel that already exists.
            if(mNotificationChannel == null){
                mNotificationChannel = new NotificationChannel(NOTIFICATION_ID, "nanjing", NotificationManager.IMPORTANCE_HIGH);
                mNotificationChannel.setSound(null, null);
                mNotificationChannel.enableLights(true);
                mNotificationChannel.enableVibration(true);
                final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if(notificationManager != null) {
                    notificationManager.createNotificationChannel(mNotificationChannel);
                }else{
                    mNotificationChannel = null;
                }
            }
            Notification.BigTextStyle style = new Notification.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(content);
            notification = new Notification.Builder(context, NOTIFICATION_ID)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(ticker)
                    .setAutoCancel(true)
                    .setStyle(style)
                    .build();
        } else {
            // Below O there is no channel: DEFAULT_ALL requests the default sound, vibration and
            // lights, whereas the channel above turns sound off.
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(content);
            notification = new android.support.v7.app.NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(ticker)
                    .setAutoCancel(true)
                    .setStyle(style)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .build();
        }
        manager.notify(notificationId, notification);
    }


    /**
     * Both senders share this field, so whichever posts first on O or later creates the channel.
     */
    private NotificationChannel mNotificationChannel;
    /**
     * This string is the channel id, not the numeric notification id passed to notify.
     */
    private static final String NOTIFICATION_ID = "com.lanlatro.epark.pub.nanjing";
    private void sendNotificationHeadsUp(Context context,PushMessage pm,int type) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if(!manager.areNotificationsEnabled()){
            return;
        }

        final int notificationId = getNotificationId(type);
        String title = getNotificationTitle(context,pm);
        String content = getNotificationContent(context,pm);
        String ticker = getNotificationTicker(context,pm);

        // This PendingIntent wraps a bare new Intent and uses the message type as its request
        // code, so every heads-up notification reuses the same one. It serves as the full-screen
        // intent, and also as the tap action whenever getContentIntent returns null.
        PendingIntent fullScreenIntent = PendingIntent.getActivity(context, type, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pContentIntent = getContentIntent(context,pm);
        if(pContentIntent == null){
            pContentIntent = fullScreenIntent;
        }

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(mNotificationChannel == null){
                mNotificationChannel = new NotificationChannel(NOTIFICATION_ID, "nanjing", NotificationManager.IMPORTANCE_HIGH);
                mNotificationChannel.setSound(null, null);
                mNotificationChannel.enableLights(true);
                mNotificationChannel.enableVibration(true);
                final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if(notificationManager != null) {
                    notificationManager.createNotificationChannel(mNotificationChannel);
                }else{
                    mNotificationChannel = null;
                }
            }

            // Unlike sendNotification, this builder sets no large icon or big-text style; on O and
            // later the channel's IMPORTANCE_HIGH, not a priority call, sets how prominently the
            // notification appears.
            notification = new Notification.Builder(context, NOTIFICATION_ID)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setTicker(ticker)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)// 点击系统通知栏上通知后，取消该通知。
                    .setContentIntent(pContentIntent)// 点击通知后的动作

                    .setCategory(Notification.CATEGORY_MESSAGE)// 是否应被视为设备在“勿打扰”中断过滤器。
                    .setVisibility(Notification.VISIBILITY_PUBLIC)// 通知栏在锁屏上是否可见
                    .setFullScreenIntent(fullScreenIntent, true)
                    .build();

        } else {
            // Before O there is no channel, so the builder carries PRIORITY_DEFAULT and
            // DEFAULT_ALL itself, together with the full-screen intent.
            NotificationCompat.Builder builder = new android.support.v7.app.NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setTicker(ticker)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)// 点击系统通知栏上通知后，取消该通知。
                    .setContentIntent(pContentIntent)// 点击通知后的动作

                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setCategory(Notification.CATEGORY_MESSAGE)// 是否应被视为设备在“勿打扰”中断过滤器。
                    .setVisibility(Notification.VISIBILITY_PUBLIC)// 通知栏在锁屏上是否可见
                    .setFullScreenIntent(fullScreenIntent, true);
            notification = builder.build();

        }
        manager.notify(notificationId, notification);
    }
}
