/*
 * Animation listener for the guide screen that makes the activity's enter button visible when the
 * animation ends; the start and repeat hooks do nothing.
 */
package app.callback;

import android.view.View;
import android.view.animation.Animation;

import com.lanlatro.epark.pub.nanjing.activity.GuideActivity;

public class GuideAnimationListener implements Animation.AnimationListener {
    public final GuideActivity activity;

    public GuideAnimationListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.enterButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
