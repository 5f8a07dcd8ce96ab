/*
 * Starts a scale-in: when the animation begins it sets the view VISIBLE, undoing the INVISIBLE
 * left by HideOnEndListener, so the growing view draws from its first frame.
 */
package app.animation.translate;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

public class VisibleOnStartListener implements ViewPropertyAnimatorListener {

    public final ScaleAnimator animator;

    public VisibleOnStartListener(ScaleAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }

}
