package app.widget.view;

import android.animation.ValueAnimator;

import foundation.widget.view.PasswordInput;

/**
 * Animates one alpha value of a PasswordInput.
 */
public class PasswordInputFirstAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PasswordInput input;
    public final int i;

    public PasswordInputFirstAnimatorListener(PasswordInput input, int i) {
        this.input = input;
        this.i = i;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce floats; any other value type throws here.
        float alpha = (float) animation.getAnimatedValue();
        // i must be a valid index into the alpha array.
        PasswordInput.getAlphas(this.input)[i] = alpha;
        this.input.postInvalidate();
    }
}
