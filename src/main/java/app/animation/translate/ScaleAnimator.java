/*
 * Shows and hides a view by scaling it in both axes between zero and full size, using the base
 * class's duration and interpolator. The attached listeners set visibility, so the view turns
 * VISIBLE when growing starts and INVISIBLE when shrinking ends.
 */
package app.animation.translate;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ScaleAnimator extends AnimatorBase {

    public View view;

    public ScaleAnimator(View view) {
        this.view = view;
    }

    @Override
    public void hide() {
        // Each call passes a new listener to the view's property animator, so only the listener of
        // the latest hide or show sets visibility.
        ViewCompat.animate(view)
                .scaleX(0.0f)
                .scaleY(0.0f)
                .setDuration(getDuration())
                .setInterpolator(this.getInterpolator())
                .setListener(new HideOnEndListener(this))
                .start();
    }

    @Override
    public void show() {
        ViewCompat.animate(view)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(getDuration())
                .setInterpolator(this.getInterpolator())
                .setListener(new VisibleOnStartListener(this))
                .start();
    }
}
