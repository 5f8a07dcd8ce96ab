/*
 * Decides where the welcome screen goes when its animation ends. If AppContext reports
 * needsUpdate, the guide screen opens; otherwise the main screen opens. Both cases go through the
 * activity's readyGoAndFinishDefault, and other animation events keep the adapter's defaults.
 */
package app.callback;

import android.view.animation.Animation;

import com.lanlatro.epark.pub.nanjing.activity.GuideActivity;
import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.activity.WelcomeActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import core.widget.anim.listener.base.AnimationListenerAdapter;

public class WelcomeAnimationListener extends AnimationListenerAdapter {
    public final WelcomeActivity activity;

    public WelcomeAnimationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (AppContext.getInstance().needsUpdate()) {
            activity.readyGoAndFinishDefault(GuideActivity.class);
        } else {
            activity.readyGoAndFinishDefault(MainActivity.class);
        }
    }
}
