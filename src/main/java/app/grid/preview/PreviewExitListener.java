/*
 * Listener for closing the preview that clears the root background when the exit animation starts.
 * When the animation ends it finishes the activity with no window transition, since the animation
 * has already shown the exit.
 */
package app.grid.preview;

import android.animation.Animator;
import android.graphics.Color;

import foundation.widget.nigegrid.preview.ImagePreviewActivity;

public class PreviewExitListener implements Animator.AnimatorListener {
    public final ImagePreviewActivity activity;

    public PreviewExitListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ImagePreviewActivity.getRootLayout(activity).setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /**
     * A cancelled ValueAnimator still calls onAnimationEnd afterwards, so the activity closes
     * either way.
     */
    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
