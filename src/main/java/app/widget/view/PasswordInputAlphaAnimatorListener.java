/*
 * Update listener that writes each animated float into one slot of a PasswordInput's alpha array
 * and then asks the view to redraw.
 */
package app.widget.view;

import android.animation.ValueAnimator;

import foundation.widget.view.PasswordInput;

/**
 * Animates one alpha value of a PasswordInput.
 */
public class PasswordInputAlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PasswordInput input;
    public final int slot;

    public PasswordInputAlphaAnimatorListener(PasswordInput input, int slot) {
        this.input = input;
        this.slot = slot;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce floats; any other value type throws here.
        float alpha = (float) animation.getAnimatedValue();
        // slot must be a valid index into the alpha array.
        PasswordInput.getAlphas(this.input)[slot] = alpha;
        // postInvalidate only schedules a redraw, which reads the array later on the UI thread, so
        // it has to follow the write.
        this.input.postInvalidate();
    }
}
