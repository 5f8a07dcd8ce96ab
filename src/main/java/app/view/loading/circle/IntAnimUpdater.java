/*
 * Update listener that copies an int animator's current value into one dot's slot of the
 * drawable's alphas array, then requests a redraw.
 */
package app.view.loading.circle;

import android.animation.ValueAnimator;

public class IntAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CircleLoadingDrawable indicator;

    public final int index;

    public IntAnimUpdater(CircleLoadingDrawable indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicator.alphas[index] = (Integer) animation.getAnimatedValue();
        indicator.refresh();
    }
}
