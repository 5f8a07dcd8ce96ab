/*
 * Shows a loading dialog after a 100 ms delay and hides it on request. showWithMessage posts a
 * ShowLoadingTask, and the task creates the dialog only if hide has not set hidden in the
 * meantime, so a hide within 100 ms means no dialog appears. The static accessors let the task and
 * the cancel listener share the dialog and hidden fields. A non-null dialog makes later show calls
 * return at once.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.res.StringRes;
import app.view.loading.LoadingDialog;

public class LoadingHelper {
    public LoadingDialog dialog;
    public Context context;
    public boolean hidden;
    private Handler pendingHandler;
    private Runnable pendingTask;

    public LoadingHelper(Context context) {
        this.context = context;
    }

    public void clearDialog() {
        if (dialog != null) {
            dialog = null;
        }
    }

    public void show() {
        this.showWithMessage(this.context.getString(StringRes.loading), true);
    }

    public void show(boolean canBeCanceled) {
        this.showWithMessage(this.context.getString(StringRes.loading), canBeCanceled);
    }

    public void showWithMessage(String message, boolean cancelable) {
        if (dialog != null) {
            return;
        }
        hidden = false;

        // Removes the earlier delayed task, so only the latest message and cancelable setting take
        // effect.
        if (pendingHandler != null) {
            pendingHandler.removeCallbacks(pendingTask);
        }
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        pendingHandler = new Handler();
        pendingTask = new ShowLoadingTask(this, message, cancelable);
        pendingHandler.postDelayed(pendingTask, 100);
    }

    public void setMessage(String message) {
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    public void hide() {
        hidden = true;
        Log.d("Loading", "hideLoading 关闭-------------------------------------");
        Dialog current = dialog;
        if (current != null) {
            // 如果dialog当前是显示状态，则立即关闭
            if (current.isShowing()) {
                dialog.cancel();
            }
            // 如果当前重复调用hideLoading方法，则也能够保证正常释放dialog对象
            dialog = null;
            Log.d("Loading", "hideLoading 关闭-------------------------------------");

        }
    }

    public static boolean  isHidden(LoadingHelper loadingHelper) {
        return loadingHelper.hidden;
    }

    public static LoadingDialog getDialog(LoadingHelper loadingHelper) {
        return loadingHelper.dialog;
    }

    public static Context getContext(LoadingHelper loadingHelper){
        return loadingHelper.context;
    }

    public static LoadingDialog setDialog(LoadingHelper loadingHelper,LoadingDialog dialog){
        return loadingHelper.dialog=dialog;
    }

    public static boolean setHidden(LoadingHelper loadingHelper,boolean hidden){
        return loadingHelper.hidden=hidden;
    }

}
