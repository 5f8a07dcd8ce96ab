// Stand-in for the push SDK's delete-download prompt (app.download.DeleteTaskDialogRunnable, an
// internal of the JPush in-app download engine; not served): run on the top screen's UI thread, it
// asks whether to delete the download task and cancels the task when the user confirms.
package app.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import app.messaging.sdk.log.Logger;
import cn.jpush.android.ar.DownloadEntry;

public class DeleteTaskDialogRunnable implements Runnable {
    public final InAppDlServiceHelper helper;
    public final Activity activity;
    public final String title;
    public final String message;
    public final String cancel;
    public final String confirm;
    public final Context context;
    public final DownloadEntry entry;

    public DeleteTaskDialogRunnable(InAppDlServiceHelper helper, Activity activity, String title, String message,
                                    String cancel, String confirm, Context context, DownloadEntry entry) {
        this.helper = helper;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.cancel = cancel;
        this.confirm = confirm;
        this.context = context;
        this.entry = entry;
    }

    @Override
    public void run() {
        try {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(cancel, (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(confirm, (dialog, which) -> {
                        dialog.dismiss();
                        helper.cancelDownload(entry);
                    })
                    .show();
        } catch (Throwable t) {
            Logger.error("InAppDlServiceHelper", "show delete task dialog failed, " + t.getMessage());
        }
    }
}
