package app.widget.view;

import android.animation.ValueAnimator;

import foundation.widget.view.PasswordInput;

/**
 * Animates one inner radius of a PasswordInput.
 */
public class PasswordInputThirdAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PasswordInput input;

    public final int i;

    public PasswordInputThirdAnimatorListener(PasswordInput input, int i) {
        this.input = input;
        this.i = i;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce integers; a float animator throws here.
        int r = (int) animation.getAnimatedValue();
        // i must be a valid index into the inner radius array.
        PasswordInput.getInnerRadii(this.input)[i] = r;
        this.input.postInvalidate();
    }
}
