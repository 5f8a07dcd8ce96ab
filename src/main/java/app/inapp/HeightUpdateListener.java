/*
 * Drives a view's height from a running ValueAnimator by copying each animated float, truncated to
 * an int, into the view's layout height.
 */
package app.inapp;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * description: 高度变化
 */
public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    /**
     * @param view 视图
     */
    public HeightUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        // The animated value is cast to Float, so the animator must be built with float values; a
        // value of 120.7 becomes a height of 120 pixels.
        layoutParams.height = ((Float) animation.getAnimatedValue()).intValue();
        // The params are set back on the view so that it lays itself out again with the new
        // height.
        this.view.setLayoutParams(layoutParams);
    }
}
