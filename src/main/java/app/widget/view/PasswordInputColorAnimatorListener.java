/*
 * Each animation frame copies the animated value into every non-zero entry of the input's alpha
 * array, switches both paints to the active or normal colors once the value is at or below 0.15,
 * and then asks for a redraw.
 */
package app.widget.view;

import android.animation.ValueAnimator;

import foundation.widget.view.PasswordInput;

/**
 * Animates the visible alpha values of a PasswordInput and switches its paint colors near the end.
 */
public class PasswordInputColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PasswordInput input;
    public final boolean active;

    public PasswordInputColorAnimatorListener(PasswordInput input, boolean active) {
        this.input = input;
        this.active = active;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        for (int j = 0; j < PasswordInput.getAlphas(this.input).length; j++) {
            // Zero entries are left alone, so hidden slots stay hidden; an entry that reaches
            // exactly 0 also drops out of every later update.
            if (PasswordInput.getAlphas(this.input)[j] != 0) {
                PasswordInput.getAlphas(input)[j] = alpha;
            }
        }
        // Compared on every frame, so the colors are set again on each frame at or below the
        // threshold, not once; e.g. 0.1 switches them and 0.2 does not.
        if (alpha <= 0.15) {
            if (this.active) {
                PasswordInput.getFirstPaint(this.input).setColor(PasswordInput.getFirstActiveColor(this.input));
                PasswordInput.getSecondPaint(this.input).setColor(PasswordInput.getSecondActiveColor(this.input));
            } else {
                PasswordInput.getFirstPaint(this.input).setColor(PasswordInput.getFirstNormalColor(this.input));
                PasswordInput.getSecondPaint(this.input).setColor(PasswordInput.getSecondNormalColor(this.input));
            }
        }
        // Unlike invalidate, postInvalidate may be called from any thread.
        this.input.postInvalidate();
    }
}
