/*
 * Moves the slide-in for TranslateBottomAnimator.show(): on each frame it sets the animator's
 * target Y to the animated value, a Float from ofFloat.
 */
package app.animation.translate;

import android.animation.ValueAnimator;
import android.view.View;

public class TranslateBottomInListener implements ValueAnimator.AnimatorUpdateListener {

    public final TranslateBottomAnimator animator;

    public TranslateBottomInListener(TranslateBottomAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View view = TranslateBottomAnimator.getTarget(animator);
        view.setY((Float) animation.getAnimatedValue());
    }
}
