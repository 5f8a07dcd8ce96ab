// Stand-in for the push SDK's delay timer (app.push.sdk.timer.DelayTimer, an internal of the
// JPush in-app message engine; not served): runs a callback on the main thread once a delay is up,
// unless it is cancelled before.
package app.push.sdk.timer;

import android.os.Handler;
import android.os.Looper;

public class DelayTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long delay;
    public final Callback callback;

    /** Runs when the delay is up. */
    public interface Callback extends Runnable {
    }

    public DelayTimer(long delay, Callback callback) {
        this.delay = delay;
        this.callback = callback;
    }

    public void start() {
        handler.postDelayed(callback, delay);
    }

    public void cancel() {
        handler.removeCallbacks(callback);
    }
}
