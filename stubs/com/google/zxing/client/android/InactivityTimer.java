// Stand-in for the zxing Android client's InactivityTimer (com.google.zxing.client.android, not
// published): finishes the scanning activity after five minutes without a scan, to spare the
// camera and battery.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /**
     * Posts the finish every time and never cancels it by power state, unlike the zxing client's
     * timer, which cancels it while the device is plugged in.
     */
    public void onActivity() {
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finish);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finish);
    }
}
