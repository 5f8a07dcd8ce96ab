/*
 * Update listener that writes each animated integer into one slot of a PasswordInput's inner
 * radius array and then asks the view to redraw.
 */
package app.widget.view;

import android.animation.ValueAnimator;

import foundation.widget.view.PasswordInput;

/**
 * Animates one inner radius of a PasswordInput.
 */
public class PasswordInputInnerRadiusAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PasswordInput input;

    public final int slot;

    public PasswordInputInnerRadiusAnimatorListener(PasswordInput input, int slot) {
        this.input = input;
        this.slot = slot;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce integers; a float animator throws here.
        int radius = (int) animation.getAnimatedValue();
        // slot must be a valid index into the inner radius array.
        PasswordInput.getInnerRadii(this.input)[slot] = radius;
        // postInvalidate only schedules a redraw, which reads the array later on the UI thread, so
        // it has to follow the write.
        this.input.postInvalidate();
    }
}
