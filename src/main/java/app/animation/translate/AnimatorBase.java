/*
 * Shared base for the view animators: it holds the interpolator and duration that each subclass
 * reads through its getters every time hide() or show() builds a new animation, so changing them
 * affects only animations started afterwards.
 */
package app.animation.translate;

import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.Interpolator;

public abstract class AnimatorBase {

    public Interpolator interpolator = new LinearOutSlowInInterpolator();
    /**
     * Milliseconds; handed unchanged to each new animation's setDuration.
     */
    public int duration = 400;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public abstract void hide();

    public abstract void show();
}
