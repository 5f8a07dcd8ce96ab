/*
 * Rebuilds a DownloadEntry from its JSON form and passes it to the shared DownloadNotifier; JSON
 * that yields null shows nothing.
 */
package sdk.push.app.notify;

import android.content.Context;

import app.download.DownloadNotifier;

import cn.jpush.android.ar.DownloadEntry;

/**
 * Shows a download's notification again, e.g. when the app it installed is gone.
 */
public class NotifyHelper {

    public static void notify(Context context, String entryJson) {
        DownloadEntry entry = DownloadEntry.fromJson(entryJson);
        if (entry != null) {
            DownloadNotifier.getInstance().notifyStatus(context, entry);
        }
    }
}
