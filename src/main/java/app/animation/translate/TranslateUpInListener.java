/*
 * Moves the slide-down for TranslateUpAnimator.show(): on each frame it sets the animator's view Y
 * to the animated value, a Float from ofFloat.
 */
package app.animation.translate;

import android.animation.ValueAnimator;
import android.view.View;

public class TranslateUpInListener implements ValueAnimator.AnimatorUpdateListener {

    public final TranslateUpAnimator animator;

    public TranslateUpInListener(TranslateUpAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View view = TranslateUpAnimator.getView(animator);
        view.setY((Float) animation.getAnimatedValue());
    }
}
