// Stand-in for the push SDK's float message binding (d.d.a.popup.FloatMessageHolder, an internal of
// the JPush in-app message engine; not served): the float slides in, stays SHOW_TIME ms, then
// DismissTimerTask slides it out to the side it sits nearer to.
package d.d.a.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.messaging.sdk.model.InAppMessage;
import app.push.sdk.inapp.AnimationHelper;
import app.push.sdk.layout.LayoutInfo;
import app.push.sdk.timer.DelayTimer;

public class FloatMessageHolder extends FloatBinding {
    public static final long SHOW_TIME = 5000;

    public DelayTimer dismissTimer;

    public FloatMessageHolder(LayoutInfo layoutInfo, InAppMessage message) {
        super(layoutInfo, message);
    }

    @Override
    public void onShow(Context context) {
        super.onShow(context);
        if (view == null || view.getParent() == null) {
            return;
        }
        slideIn(context);
        int horizontal = Gravity.getAbsoluteGravity(layoutInfo.getGravity(), View.LAYOUT_DIRECTION_LTR) & Gravity.HORIZONTAL_GRAVITY_MASK;
        dismissTimer = new DelayTimer(layoutInfo.getAnimationDuration() + SHOW_TIME,
                new DismissTimerTask(this, context, horizontal == Gravity.RIGHT, layoutInfo, view));
        dismissTimer.start();
    }

    public void slideIn(Context context) {
        AnimationHelper.slideIn(context, view, layoutInfo.getAnimationDuration(), new FloatShowCallback(this, context, view));
    }

    /** The message is going: no timer may dismiss it a second time. */
    public void prepareDismiss() {
        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer = null;
        }
    }
}
