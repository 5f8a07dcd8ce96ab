/*
 * When the user cancels the loading dialog, this marks the helper hidden and drops its dialog
 * reference, so a later show call can build a new dialog.
 */
package ui;

import android.content.DialogInterface;
import android.util.Log;

public class LoadingCancelListener implements DialogInterface.OnCancelListener {

    public final ShowLoadingTask task;

    public LoadingCancelListener(ShowLoadingTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LoadingHelper.setHidden(task.loadingHelper, true);
        LoadingHelper.setDialog(task.loadingHelper, null);
        Log.d("Loading", "showLoading 打开-------------------------------------");
    }
}
