/*
 * Animator listener that forwards the end of a CustomProgressBar animation to the listener
 * returned by getAnimationListener, if one is set.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import foundation.widget.CustomProgressBar;

public class ProgressAnimatorListener extends AnimatorListenerAdapter {

    public final CustomProgressBar progressBar;

    public ProgressAnimatorListener(CustomProgressBar progressBar) {
        this.progressBar = progressBar;

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The listener is read at call time rather than stored at construction, so one set later
        // is still notified.
        if (CustomProgressBar.getAnimationListener(progressBar) != null) {
            CustomProgressBar.getAnimationListener(progressBar).onAnimationEnd();
        }
    }
}
