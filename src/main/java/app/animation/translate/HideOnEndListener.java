/*
 * Finishes a scale-out: when the animation ends it sets the view INVISIBLE so the shrunken view
 * stops drawing, while start and cancel do nothing, so a cancelled hide leaves visibility as it
 * was.
 */
package app.animation.translate;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

public class HideOnEndListener implements ViewPropertyAnimatorListener {

    public final ScaleAnimator animator;

    public HideOnEndListener(ScaleAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
