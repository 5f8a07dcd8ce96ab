/*
 * Update listener that copies a float animator's current value into one dot's slot of the
 * drawable's scales array, then requests a redraw.
 */
package app.view.loading.circle;

import android.animation.ValueAnimator;

public class FloatAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CircleLoadingDrawable indicator;

    public final int index;

    public FloatAnimUpdater(CircleLoadingDrawable indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicator.scales[index] = (float) animation.getAnimatedValue();
        indicator.refresh();
    }
}
