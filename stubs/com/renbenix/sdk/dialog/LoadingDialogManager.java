/*
 * Stand-in for the missing part of the maker's pay SDK (com.renbenix.sdk; app.PayTask and
 * app.H5PayActivity are in the tree). A pay stand-in: nothing is paid here unless a test sets the
 * outcome (util.PayInvoker.setNextResult).
 * The "paying" dialog; callable from any thread.
 */
package com.renbenix.sdk.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialogManager {
    private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();
    private Activity activity;
    private ProgressDialog dialog;

    public static LoadingDialogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Activity activity) {
        this.activity = activity;
    }

    public synchronized void show() {
        final Activity a = activity;
        if (a == null || a.isFinishing()) return;
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (LoadingDialogManager.this) {
                    if (dialog == null || !dialog.isShowing()) {
                        dialog = ProgressDialog.show(a, null, "正在支付...", true, false);
                    }
                }
            }
        });
    }

    public synchronized void dismiss() {
        final Activity a = activity;
        if (a == null) return;
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (LoadingDialogManager.this) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = null;
                }
            }
        });
    }
}
