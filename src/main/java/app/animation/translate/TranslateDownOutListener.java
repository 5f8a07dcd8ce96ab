/*
 * Moves the slide-down for TranslateDownAnimator.hide(): on each frame it sets the animator's view
 * Y to the animated value, a Float from ofFloat.
 */
package app.animation.translate;

import android.animation.ValueAnimator;
import android.view.View;

public class TranslateDownOutListener implements ValueAnimator.AnimatorUpdateListener {

    public final TranslateDownAnimator animator;

    public TranslateDownOutListener(TranslateDownAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View view = TranslateDownAnimator.getView(animator);
        view.setY((Float) animation.getAnimatedValue());
    }
}
