/*
 * A singleton manages the update flow. getInstance binds the current context, the setters fill in
 * the apk details, and download() compares apkVersionCode with the installed version before
 * showing the offer dialog. Accepting sets the downloading flag and starts a worker thread that
 * streams apkUrl into the external cache folder, posting progress to the main thread and, if
 * enabled, to a notification. finished then posts the result back: it clears the flag, removes the
 * notification, reports done or error, and may open the installer. The configuration and the flag
 * are shared by the dialog, the worker and the main-thread posts.
 */
package update.manager;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import app.util2.AppUtils;

import update.config.UpdateConfig;
import update.listener.UpdateCallback;
import update.listener.UpdateDownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers a newer apk in a dialog, downloads it and hands it to the system installer.
 */
public class UpdateManager {
    /**
     * Used as the log tag and also as the worker thread's name.
     */
    private static final String TAG = "UpdateManager";
    private static final String CHANNEL_ID = "app_update";
    /**
     * One id for every progress notification, so each update replaces the one before and finished
     * can cancel it.
     */
    private static final int NOTIFY_ID = 1011;

    public static UpdateManager instance;

    /**
     * Replaced by every getInstance call. The dialog and toasts use it, while the download uses
     * its application context.
     */
    public Context context;
    public String apkName;
    public String apkUrl;
    public int smallIcon;
    public boolean showNewerToast;
    /**
     * Starts with defaults, so calling setConfiguration is optional.
     */
    public UpdateConfig configuration = new UpdateConfig();
    /**
     * Compared with the installed version code; only a strictly greater value offers the update.
     */
    public int apkVersionCode;
    public String apkVersionName;
    public String apkDescription;
    /** Set while an apk is being downloaded, so the offer is not made twice. */
    public volatile boolean downloading;
    /**
     * Bound to the main looper, so runnables posted from the worker run on the main thread, where
     * the listener is called.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * context shows the dialog, so it should be an activity.
     */
    public static synchronized UpdateManager getInstance(Context context) {
        // Created on first use under the class lock. Later calls keep the same manager and its
        // settings, and only swap the context.
        if (instance == null) {
            instance = new UpdateManager();
        }
        instance.context = context;
        return instance;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
    }

    public void setConfiguration(UpdateConfig configuration) {
        this.configuration = configuration;
    }

    public void setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
    }

    public void setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
    }

    public void setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
    }

    /**
     * Offers the update when the apk is newer than the running app.
     */
    public void download() {
        // Equal counts as up to date. With 12 installed, an apkVersionCode of 12 returns here and
        // 13 goes on to the dialog.
        if (apkVersionCode <= AppUtils.getVersionCode(context)) {
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // A second call while a download runs shows nothing, because only finished clears the
        // flag.
        if (downloading) {
            return;
        }
        // For a forced upgrade the dialog is not cancelable and gets no negative button, so the
        // only way out is to start the download.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本" + apkVersionName)
                .setMessage(apkDescription)
                .setCancelable(!configuration.forcedUpgrade)
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        buttonClicked(0);
                        startDownload();
                    }
                });
        if (!configuration.forcedUpgrade) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    buttonClicked(1);
                }
            });
        }
        AlertDialog dialog = builder.show();
        // getButton gives a button only once the dialog is shown, which is why the colour is set
        // after show().
        if (configuration.dialogButtonColor != -1) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(configuration.dialogButtonColor);
        }
    }

    private void buttonClicked(int id) {
        UpdateCallback callback = configuration.buttonClickListener;
        if (callback != null) {
            callback.onButtonClick(id);
        }
    }

    private void startDownload() {
        // Set on the main thread before the worker starts, so a download() call right after the
        // click already sees it.
        downloading = true;
        if (configuration.showBgdToast) {
            Toast.makeText(context, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
        }
        // The worker keeps only the application context, not the activity that showed the dialog.
        final Context appContext = context.getApplicationContext();
        // The apk is stored as apkName in the external cache folder; FileOutputStream overwrites
        // an earlier file of that name.
        final File apk = new File(appContext.getExternalCacheDir(), apkName);
        final UpdateDownloadCallback listener = configuration.onDownloadListener;
        if (listener != null) {
            listener.start();
        }
        // Any exception from fetch deletes the partial file before finished reports it, so done is
        // reached only after a complete copy.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(appContext, apk, listener);
                    finished(appContext, apk, listener, null);
                } catch (Exception e) {
                    apk.delete();
                    finished(appContext, apk, listener, e);
                }
            }
        }, TAG).start();
    }

    private void fetch(Context appContext, File apk, final UpdateDownloadCallback listener) throws Exception {
        // Connect and read each time out after 30 seconds, and a stalled server then ends the
        // download with an exception.
        HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
        connection.setConnectTimeout(30 * 1000);
        connection.setReadTimeout(30 * 1000);
        try {
            // Any status other than 200 throws; startDownload's catch then deletes the file and
            // reports the error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("apk download failed, http " + connection.getResponseCode());
            }
            // getContentLength gives -1 when the length is unknown. The value drives both the
            // percent and the notification's indeterminate mode.
            final int max = connection.getContentLength();
            int done = 0;
            // Starts at -1 so the first block is always reported, whatever its percent.
            int lastPercent = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress is reported once per percent, not for every block.
                    int percent = max > 0 ? (int) (done * 100L / max) : 0;
                    // Example: with max at 2,000,000 bytes and 8 KB blocks, one percent is about
                    // 2.4 blocks, so there are about 100 reports instead of 245. The long multiply
                    // keeps done * 100 from overflowing int once done passes about 21 MB. With an
                    // unknown length the percent stays 0, so only the first block is reported.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // Copied to a final local so the posted Runnable sees this block's count
                        // and not a later one.
                        final int progress = done;
                        if (configuration.showNotification) {
                            notifyProgress(appContext, max, progress);
                        }
                        if (listener != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.downloading(max, progress);
                                }
                            });
                        }
                    }
                }
            } finally {
                // Both streams are closed even when a read or write throws.
                out.close();
                in.close();
            }
        } finally {
            // The connection is released even when the status check or the copy throws.
            connection.disconnect();
        }
        if (configuration.enableLog) {
            Log.d(TAG, "apk downloaded to " + apk.getAbsolutePath());
        }
    }

    /**
     * Everything runs on the main thread, so the flag, the notification and the listener change in
     * a fixed order. The flag is cleared first, so a new offer can be made even if a listener
     * throws.
     */
    private void finished(final Context appContext, final File apk, final UpdateDownloadCallback listener, final Exception error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloading = false;
                // Cancelled on success and on failure alike.
                if (configuration.showNotification) {
                    ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
                }
                if (error != null) {
                    if (configuration.enableLog) {
                        Log.e(TAG, "apk download failed", error);
                    }
                    if (listener != null) {
                        listener.error(error);
                    }
                    // On failure the installer is never opened.
                    return;
                }
                if (listener != null) {
                    listener.done(apk);
                }
                if (configuration.jumpInstallPage) {
                    install(appContext, apk);
                }
            }
        });
    }

    private void notifyProgress(Context appContext, int max, int progress) {
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating a channel with an id that already
        // exists just updates it, so calling this for each percent is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        // The bar is indeterminate when the length is unknown (max <= 0), and setOnlyAlertOnce
        // keeps repeated updates from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(apkName)
                .setContentText("正在下载新版本")
                .setOnlyAlertOnce(true)
                .setProgress(max, progress, max <= 0);
        manager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * The apk is shared with the installer through the app's FileProvider.
     */
    private void install(Context appContext, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because startActivity is called on an application context, not on an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        appContext.startActivity(intent);
    }
}
