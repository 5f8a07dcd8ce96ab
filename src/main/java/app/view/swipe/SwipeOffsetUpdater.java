/*
 * Update listener that scrolls the swipe menu layout horizontally to each animated value and keeps
 * the vertical scroll at zero. The cast needs an int animator.
 */
package app.view.swipe;

import android.animation.ValueAnimator;

import foundation.widget.layout.SwipeMenuLayout;

public class SwipeOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SwipeMenuLayout menuLayout;

    public SwipeOffsetUpdater(SwipeMenuLayout menuLayout) {
        this.menuLayout = menuLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        menuLayout.scrollTo((int) animation.getAnimatedValue(), 0);
    }
}
