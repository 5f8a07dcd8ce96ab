/*
 * Slides a view down by its own height from the Y captured at construction, then back to that Y.
 * Both directions start at the view's current Y, and listeners apply each frame with setY.
 */
package app.animation.translate;

import android.animation.ValueAnimator;
import android.view.View;

public class TranslateDownAnimator extends AnimatorBase {

    public View view;
    public float originalY;

    public TranslateDownAnimator(View view) {
        this.view = view;
        // Read once here; a view not yet laid out reports 0.
        this.originalY = view.getY();
    }

    public static View getView(TranslateDownAnimator animator) {
        return animator.view;
    }

    @Override
    public void hide() {
        // Example: originalY 500 and height 120 give a hidden Y of 620, one view height lower.
        ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), view.getHeight() + originalY);
        animator.setDuration(getDuration());
        animator.setInterpolator(getInterpolator());
        animator.addUpdateListener(new TranslateDownOutListener(this));
        animator.start();
    }

    @Override
    public void show() {
        ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), originalY);
        animator.setDuration(getDuration());
        animator.setInterpolator(getInterpolator());
        animator.addUpdateListener(new TranslateDownInListener(this));
        animator.start();
    }
}
