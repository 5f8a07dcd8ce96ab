/*
 * Warns the user with a toast when the app goes to the background, using a delayed check on the
 * main thread. Every page pause schedules the check, and any page resume cancels it. So moving
 * between the app's own pages shows nothing, and only a pause with no following resume within 800
 * ms shows the toast. onPause and onResume are both meant to be called from each page's matching
 * lifecycle methods.
 */
package com.lanlatro.epark.util.safe;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 防界面劫持：页面暂停后没有本应用的页面恢复，说明应用已进入后台，提示用户
 */
public class AtyModule {
    private static final long CHECK_DELAY = 800;
    private static AtyModule instance;
    /**
     * The main-looper handler means the toast is always shown on the UI thread, whichever thread
     * called onPause.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingCheck;

    public static AtyModule getinstance() {
        if (instance == null) {
            instance = new AtyModule();
        }
        return instance;
    }

    /** 有页面恢复，取消检查 */
    public void onResume() {
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
    }

    /** 页面暂停后稍等，没有页面恢复则提示已进入后台 */
    public void onPause(Activity activity) {
        // Any earlier pending check is cancelled first, so at most one check is ever outstanding.
        onResume();
        // A finishing page schedules no check, so closing a page, including the last one, never
        // triggers the toast.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The application context and the label are taken now, so the delayed runnable does not
        // hold a reference to the paused activity.
        final android.content.Context appContext = activity.getApplicationContext();
        final CharSequence label = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        pendingCheck = new Runnable() {
            @Override
            public void run() {
                pendingCheck = null;
                Toast.makeText(appContext, label + "已进入后台运行", Toast.LENGTH_SHORT).show();
            }
        };
        // If another page calls onResume within 800 ms, the runnable is removed before it runs.
        handler.postDelayed(pendingCheck, CHECK_DELAY);
    }
}
