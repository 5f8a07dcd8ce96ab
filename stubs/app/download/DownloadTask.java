// Stand-in for the push SDK's in-app apk download task (app.download.DownloadTask, an internal of
// the JPush in-app download engine that InAppDlServiceHelper drives; not served). It downloads the
// entry's URL over HTTP into the app's cache folder on a thread of its own, keeps the entry's status
// (3 downloading, 4 paused, 5 failed, 6 cancelled, 7 downloaded) and tells the helper's handler:
// what 3 to refresh the notification, 4 when the apk is there (install it), 5 when it failed.
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.config.ServiceClassResolver;
import app.messaging.sdk.log.Logger;
import app.report.DownloadReporter;
import cn.jpush.android.ar.DownloadEntry;
import sdk.push.app.util.FileUtils;
import sdk.push.app.util.StreamUtils;

public class DownloadTask {
    private static final String TAG = "DownloadTask";

    public final Context context;
    public final DownloadEntry entry;
    public final Handler handler;
    /** The running download; a paused or cancelled one finds it replaced and stops. */
    private volatile Object run;

    public DownloadTask(Context context, DownloadEntry entry, Handler handler) {
        this.context = context;
        this.entry = entry;
        this.handler = handler;
    }

    public synchronized void start() {
        Object me = new Object();
        run = me;
        entry.downloadStatus = 3;
        DownloadReporter.report(context, entry.messageId, 1239, 0);
        send(3);
        new Thread(() -> download(me), "jg_download_task").start();
    }

    public synchronized void pause() {
        if (entry.downloadStatus != 3) {
            return;
        }
        run = null;
        entry.downloadStatus = 4;
        DownloadReporter.report(context, entry.messageId, 1241, 0);
        send(3);
    }

    public synchronized void resume() {
        if (entry.downloadStatus == 4 || entry.downloadStatus == 5) {
            DownloadReporter.report(context, entry.messageId, 1242, 0);
            start();
        }
    }

    public synchronized void cancel() {
        boolean running = run != null;
        run = null;
        entry.downloadStatus = 6;
        DownloadReporter.report(context, entry.messageId, 1243, 0);
        File file = target();
        if (file != null && !running) {
            file.delete();
        }
        send(3);
    }

    /** The apk's file in the cache folder, named by the URL so a resumed download finds it. */
    private File target() {
        return FileUtils.getCacheFile(context, "jg_" + ServiceClassResolver.getPackageMd5(entry.downloadUrl) + ".apk");
    }

    private void download(Object me) {
        File file = target();
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            long have = entry.useRange && file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(entry.downloadUrl).openConnection();
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IllegalStateException("http " + code);
            }
            in = connection.getInputStream();
            out = new FileOutputStream(file, code == HttpURLConnection.HTTP_PARTIAL);
            byte[] buffer = new byte[8192];
            int n;
            while (run == me && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            synchronized (this) {
                if (entry.downloadStatus == 6) {
                    StreamUtils.closeQuietly(out);
                    file.delete();
                } else if (run == me) {
                    run = null;
                    entry.filePath = file.getAbsolutePath();
                    entry.downloadStatus = 7;
                    DownloadReporter.report(context, entry.messageId, 1245, 0);
                    send(4);
                }
            }
        } catch (Throwable t) {
            Logger.error(TAG, "download failed, url: " + entry.downloadUrl + ", " + t.getMessage());
            synchronized (this) {
                if (run == me) {
                    run = null;
                    entry.downloadStatus = 5;
                    DownloadReporter.report(context, entry.messageId, 1244, 0);
                    send(5);
                }
            }
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void send(int what) {
        if (handler != null) {
            Message message = handler.obtainMessage(what, entry);
            handler.sendMessage(message);
        }
    }
}
