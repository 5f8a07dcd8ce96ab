/*
 * Implements all three Animation.AnimationListener callbacks as empty methods, so start, end and
 * repeat events are ignored unless a subclass overrides them.
 */
package core.widget.anim.listener.base;

import android.view.animation.Animation;

/**
 * An animation listener that does nothing; subclasses override only the callbacks they need.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
