// Stand-in for the push SDK's in-app float animations (app.push.sdk.inapp.AnimationHelper, an
// internal of the JPush in-app message engine; not served): a float message slides in from the
// right edge of the screen and slides out sideways; the callback hears when a slide has ended.
package app.push.sdk.inapp;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import app.push.sdk.util.DisplayUtil;

public class AnimationHelper {

    /** Hears that a slide ended. */
    public interface Callback {
        void onAnimationEnd();
    }

    public static void slideIn(Context context, View view, long duration, final Callback callback) {
        view.setTranslationX(DisplayUtil.getDisplayMetrics(context).widthPixels);
        view.animate().translationX(0).setDuration(duration).withEndAction(new EndAction(callback)).start();
    }

    /**
     * Slides the view until its left edge is at end.x on the screen; end.y moves it down as well.
     */
    public static void slideOut(Context context, View view, Point end, long duration, final Callback callback) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float dx = end.x - (location[0] - view.getTranslationX());
        view.animate().translationX(dx).translationY(end.y).setDuration(duration)
                .withEndAction(new EndAction(callback)).start();
    }

    static class EndAction implements Runnable {
        final Callback callback;

        EndAction(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.onAnimationEnd();
            }
        }
    }
}
