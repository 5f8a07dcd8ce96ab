// Stand-in for the push SDK's in-app download notification (app.download.DownloadNotifier, an
// internal of the JPush in-app download engine; not served). It shows one notification a download,
// by the entry's status: waiting, downloading, paused, failed, downloaded (tap to install) and
// installed (tap to open); a cancelled download's notification goes away. Its taps and buttons go
// to the app's push service (action a3, internal_action download_notify), which hands them to
// InAppDlServiceHelper.onNotificationClick.
package app.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import java.util.Locale;

import app.config.ServiceClassResolver;
import app.messaging.sdk.log.Logger;
import cn.jpush.android.ar.DownloadEntry;

public class DownloadNotifier {
    private static final String TAG = "DownloadNotifier";
    private static final String CHANNEL_ID = "jg_download";

    public static DownloadNotifier instance;

    public static synchronized DownloadNotifier getInstance() {
        if (instance == null) {
            instance = new DownloadNotifier();
        }
        return instance;
    }

    public void notifyStatus(Context context, DownloadEntry entry) {
        notifyStatus(context, entry, false);
    }

    /**
     * @param quiet update the notification without alerting again (the user just tapped it)
     */
    public void notifyStatus(Context context, DownloadEntry entry, boolean quiet) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int id = entry.downloadUrl == null ? 0 : entry.downloadUrl.hashCode();
            if (entry.downloadStatus == 6) {
                manager.cancel(id);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, zh() ? "下载" : "Download", NotificationManager.IMPORTANCE_LOW));
            }
            String name = TextUtils.isEmpty(entry.appName) ? entry.getDisplayName() : entry.appName;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(name)
                    .setOnlyAlertOnce(quiet)
                    .setContentIntent(action(context, entry, "download_internal_click", 0));
            switch (entry.downloadStatus) {
                case 1:
                    builder.setContentText(zh() ? "等待下载" : "Waiting to download").setOngoing(true)
                            .addAction(0, zh() ? "取消" : "Cancel", action(context, entry, "download_internal_cancel", 1));
                    break;
                case 3:
                    builder.setContentText(zh() ? "正在下载" : "Downloading").setOngoing(true).setProgress(0, 0, true)
                            .addAction(0, zh() ? "暂停" : "Pause", action(context, entry, "download_internal_pause", 2))
                            .addAction(0, zh() ? "取消" : "Cancel", action(context, entry, "download_internal_cancel", 1));
                    break;
                case 4:
                case 5:
                    builder.setContentText(entry.downloadStatus == 4 ? (zh() ? "已暂停" : "Paused") : (zh() ? "下载失败" : "Download failed"))
                            .addAction(0, zh() ? "继续" : "Resume", action(context, entry, "download_internal_resume", 3))
                            .addAction(0, zh() ? "取消" : "Cancel", action(context, entry, "download_internal_cancel", 1));
                    break;
                case 7:
                    builder.setContentText(zh() ? "下载完成，点击安装" : "Downloaded, tap to install").setAutoCancel(true)
                            .setContentIntent(action(context, entry, "download_internal_install", 4));
                    break;
                case 9:
                    builder.setContentText(zh() ? "安装完成，点击打开" : "Installed, tap to open").setAutoCancel(true)
                            .setContentIntent(action(context, entry, "download_internal_open", 5));
                    break;
                default:
                    break;
            }
            if (entry.swipeCancel) {
                builder.setDeleteIntent(action(context, entry, "download_internal_cancel", 6));
            }
            manager.notify(id, builder.build());
        } catch (Throwable t) {
            Logger.error(TAG, "notify download status failed, " + t.getMessage());
        }
    }

    private static boolean zh() {
        return Locale.getDefault().getLanguage().contains("zh");
    }

    /** A tap or button of the notification, sent to the push service with the entry. */
    private static PendingIntent action(Context context, DownloadEntry entry, String action, int index) {
        String service = ServiceClassResolver.getCommonServiceClass(context);
        if (service == null) {
            return null;
        }
        Intent intent = new Intent("a3");
        intent.setClassName(context, service);
        intent.putExtra("internal_action", "download_notify");
        intent.putExtra("notify_action", action);
        intent.putExtra("entry", entry.toJson());
        int requestCode = (entry.downloadUrl == null ? 0 : entry.downloadUrl.hashCode()) * 8 + index;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getService(context, requestCode, intent, flags);
    }
}
