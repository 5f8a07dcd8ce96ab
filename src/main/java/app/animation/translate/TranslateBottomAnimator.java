/*
 * Slides a target view down to the bottom edge of a container and back, through Y values fixed at
 * construction. Each hide or show builds a new float ValueAnimator and passes it a listener that
 * applies each frame's value with setY.
 */
package app.animation.translate;

import android.animation.ValueAnimator;
import android.view.View;

public class TranslateBottomAnimator extends AnimatorBase {

    public float startY;
    public float distance;
    public View target;

    public TranslateBottomAnimator(View container, View target) {
        this.target = target;
        if (container != null && target != null) {
            // Example: container height 1000 and target Y 800 give distance 200, so hide runs Y
            // from 800 to 1000; with either view null, distance and startY stay 0.
            this.distance = container.getHeight() - target.getY();
            startY = target.getY();
        }
    }

    public static View getTarget(TranslateBottomAnimator animator) {
        return animator.target;
    }

    @Override
    public void hide() {
        ValueAnimator animator = ValueAnimator.ofFloat(startY, startY + distance);
        animator.setDuration(getDuration());
        animator.setInterpolator(getInterpolator());
        animator.addUpdateListener(new TranslateBottomOutListener(this));
        animator.start();
    }

    @Override
    public void show() {
        // Show starts from the current Y, not the hidden one, so it picks up wherever the view is.
        ValueAnimator animator = ValueAnimator.ofFloat(target.getY(), startY);
        animator.setDuration(getDuration());
        animator.setInterpolator(getInterpolator());
        animator.addUpdateListener(new TranslateBottomInListener(this));
        animator.start();
    }
}
