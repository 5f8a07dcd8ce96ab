/*
 * Drives a view's width from a running ValueAnimator by copying each animated float, truncated to
 * an int, into the view's layout width.
 */
package app.inapp;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * description: 宽度变化
 */
public final class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    /**
     * @param view 视图
     */
    public WidthUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        // The animated value is cast to Float, so the animator must be built with float values; a
        // value of 300.9 becomes a width of 300 pixels.
        layoutParams.width = ((Float) animation.getAnimatedValue()).intValue();
        // The params are set back on the view so that it lays itself out again with the new width.
        this.view.setLayoutParams(layoutParams);
    }
}
