/*
 * Slides a view up out of its parent's top and back down to Y 0, both moves starting at its
 * current Y, with listeners applying each frame through setY.
 */
package app.animation.translate;

import android.animation.ValueAnimator;
import android.view.View;

public class TranslateUpAnimator extends AnimatorBase {

    public View view;

    public TranslateUpAnimator(View view) {
        this.view = view;
    }

    public static View getView(TranslateUpAnimator animator) {
        return animator.view;
    }

    @Override
    public void hide() {
        // Ending at minus the height, e.g. -120 for a 120-pixel view, puts its bottom edge at the
        // parent's top.
        ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), -view.getHeight());
        animator.setDuration(getDuration());
        animator.setInterpolator(getInterpolator());
        animator.addUpdateListener(new TranslateUpOutListener(this));
        animator.start();
    }

    @Override
    public void show() {
        // Always returns to Y 0, whatever Y the view had before hiding.
        ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), 0.0f);
        animator.setDuration(getDuration());
        animator.setInterpolator(getInterpolator());
        animator.addUpdateListener(new TranslateUpInListener(this));
        animator.start();
    }
}
