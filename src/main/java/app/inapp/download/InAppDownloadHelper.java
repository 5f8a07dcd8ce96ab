/*
 * Turns an in-app download entry into a start command for a common service whose class name is
 * looked up at runtime. Each of the four task methods passes its own download_action value to
 * buildDownloadIntent and starts the service only when an intent comes back. buildDownloadIntent
 * copies the entry's fields into a Bundle under fixed keys and returns null if the class name is
 * empty or any step throws. The instance is created lazily by getInstance and holds no fields.
 */
package app.inapp.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.ar.DownloadEntry;

import app.config.ServiceClassResolver;
import app.report.DownloadReporter;
import app.messaging.sdk.log.Logger;

/**
 * Process-wide holder that turns a download entry into a start command for the common service;
 * callers share one instance through getInstance.
 */
public class InAppDownloadHelper {
    public static InAppDownloadHelper instance;

    /**
     * Tests instance before and after taking the class lock, so a thread that waited on the lock
     * reuses the object another thread just created.
     */
    public static InAppDownloadHelper getInstance() {
        if (instance == null) {
            synchronized (InAppDownloadHelper.class) {
                if (instance == null) {
                    instance = new InAppDownloadHelper();
                }
            }
        }
        return instance;
    }


    public Intent buildDownloadIntent(Context context, DownloadEntry downloadTask, String downloadAction) {
        try {
            String commonServiceClass = ServiceClassResolver.getCommonServiceClass(context);
            // A null or empty class name is reported with code 1256 for the entry's message id,
            // then null is returned because no intent can target the service.
            if (TextUtils.isEmpty(commonServiceClass)) {
                DownloadReporter.report(context, downloadTask.messageId, 1256, 0);
                Logger.error("InAppDlManagerHelper", "not found commonServiceClass, download task error");
                return null;
            }

            Intent intent = new Intent();
            // Class.forName throws when the name does not resolve, and the catch below turns that
            // into a null result.
            intent.setClass(context, Class.forName(commonServiceClass));
            intent.setAction("a3");
            Bundle bundle = new Bundle();
            bundle.putString("sdk_type", "JPUSH");
            bundle.putString("internal_action", "download_task");

            // This value is the only extra that differs between the four task methods, for example
            // download_pause from pauseDownloadTask.
            bundle.putString("download_action", downloadAction);
            bundle.putString("message_id", downloadTask.messageId);
            bundle.putString("app_name", downloadTask.appName);
            bundle.putString("app_icon", downloadTask.appIcon);
            bundle.putString("app_pkg_name", downloadTask.packageName);
            bundle.putString("download_url", downloadTask.downloadUrl);
            bundle.putBoolean("swipe_cancel", downloadTask.swipeCancel);
            bundle.putBoolean("use_range", (downloadTask.useRange));
            bundle.putInt("download_status", downloadTask.downloadStatus);

            intent.putExtras(bundle);

            return intent;

        } catch (Throwable tr) {
            // Catching Throwable also covers errors, so callers get null instead of an exception.
            Logger.error("InAppDlManagerHelper", "get common service intent error, " + tr.getMessage());
            return null;
        }
    }

    /**
     * 本地交给Service进行下载
     */
    public void addDownloadTask(Context context, DownloadEntry downloadTask) {
        Logger.debug("InAppDlManagerHelper", "add download task to service");

        Intent intent = buildDownloadIntent(context, downloadTask, "download_add");

        // A null intent means the failure was already logged, so nothing is started.
        if (null != intent) {
            context.startService(intent);
        }
    }

    /**
     * 暂停下载任务
     */
    public void pauseDownloadTask(Context context, DownloadEntry downloadTask) {
        Logger.debug("InAppDlManagerHelper", "pause download task to service");
        Intent intent = buildDownloadIntent(context, downloadTask, "download_pause");

        if (null != intent) {
            context.startService(intent);
        }
    }

    /**
     * 恢复下载任务
     */
    public void resumeDownloadTask(Context context, DownloadEntry downloadTask) {
        Logger.debug("InAppDlManagerHelper", "resume download task to service");
        Intent intent = buildDownloadIntent(context, downloadTask, "download_resume");

        if (null != intent) {
            context.startService(intent);
        }
    }

    /**
     * 取消下载任务
     */
    public void cancelDownloadTask(Context context, DownloadEntry downloadTask) {
        Logger.debug("InAppDlManagerHelper", "cancel download task to service");
        // Cancel follows the same build-then-start path as add, pause and resume.
        Intent intent = buildDownloadIntent(context, downloadTask, "download_cancel");

        if (null != intent) {
            context.startService(intent);
        }
    }
}
