// Stand-in for the push SDK's apk installer (app.download.ApkInstaller, an internal of the JPush
// in-app download engine; not served): opens the system installer on a downloaded apk, through the
// app's FileProvider from Android 7 on, and reports each outcome (14xx codes) against the message.
package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

import app.messaging.sdk.log.Logger;
import app.report.DownloadReporter;

public class ApkInstaller {
    private static final String TAG = "ApkInstaller";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /** True when the installer was started. */
    public static boolean install(Context context, String path, String messageId) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean high = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        Uri uri;
        try {
            uri = high ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        } catch (Throwable t) {
            Logger.error(TAG, "get apk uri failed, " + t.getMessage());
            DownloadReporter.report(context, messageId, high ? 1452 : 1457, 0);
            return false;
        }
        if (high) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean allowed = context.getPackageManager().canRequestPackageInstalls();
                DownloadReporter.report(context, messageId, allowed ? 1454 : 1453, 0);
            }
        }
        intent.setDataAndType(uri, APK_TYPE);
        try {
            context.startActivity(intent);
            DownloadReporter.report(context, messageId, high ? 1456 : 1458, 0);
            return true;
        } catch (Throwable t) {
            Logger.error(TAG, "start install failed, " + t.getMessage());
            DownloadReporter.report(context, messageId, high ? 1455 : 1459, 0);
            return false;
        }
    }
}
