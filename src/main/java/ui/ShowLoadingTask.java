/*
 * Creates and shows the loading dialog for a LoadingHelper after its delay, unless the helper was
 * hidden first. It stores the new dialog in the helper and applies the message and touch-outside
 * flag. It skips showing when the fragment manager is destroyed (API 17 and later) or the activity
 * is finishing; otherwise it shows the dialog and attaches the cancel listener.
 */
package ui;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import app.view.loading.LoadingDialog;

public class ShowLoadingTask implements Runnable {

    public final LoadingHelper loadingHelper;
    public final String message;
    public final boolean cancelable;

    public ShowLoadingTask(LoadingHelper loadingHelper, String message, boolean cancelable) {
        this.loadingHelper = loadingHelper;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        if (LoadingHelper.isHidden(loadingHelper)) {
            return;
        }

        LoadingHelper.setDialog(loadingHelper, new LoadingDialog(LoadingHelper.getContext(loadingHelper), this.message));
        LoadingHelper.getDialog(loadingHelper).setMessage(this.message);
        LoadingHelper.getDialog(loadingHelper).setCanceledOnTouchOutside(this.cancelable);
        // The helper's context must be a FragmentActivity, or this cast throws ClassCastException.
        Activity activity = (FragmentActivity) LoadingHelper.getContext(loadingHelper);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.getFragmentManager().isDestroyed()) {
                return;
            }
        } else if (activity.isFinishing()) {
            return;
        }

        LoadingHelper.getDialog(loadingHelper).show();

        LoadingHelper.getDialog(loadingHelper).setOnCancelListener(new LoadingCancelListener(this));
    }
}
