/*
 * Runs when a dismiss delay elapses for a floating in-app message. It records the dismissal
 * against the message entity in AdFrequencyStore, then slides the view off a screen edge. The end
 * of that animation goes to SlideDismissCallback, which reads the binding, context and view held
 * here to report the dismissal to the listener.
 */
package d.d.a.popup;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

import app.inapp.AdFrequencyStore;
import app.push.sdk.inapp.AnimationHelper;
import app.push.sdk.layout.LayoutInfo;
import app.messaging.sdk.log.Logger;
import app.push.sdk.timer.DelayTimer;
import app.push.sdk.util.DisplayUtil;

public class DismissTimerTask implements DelayTimer.Callback {
    public final FloatMessageHolder binding;
    public final Context context;
    public final boolean slideToRight;
    public final LayoutInfo layoutInfo;
    public final View view;

    public DismissTimerTask(FloatMessageHolder binding, Context context, boolean slideToRight, LayoutInfo layoutInfo, View view) {
        this.binding = binding;
        this.context = context;
        this.slideToRight = slideToRight;
        this.layoutInfo = layoutInfo;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Recording comes before any animation, so it is kept even if a later step throws.
            AdFrequencyStore.record(this.context, "cn.jpush.android.intent.IN_APP_MSG_DISMISS_INTERVAL", this.binding.message.getEntity(), false);
            DisplayMetrics dm = DisplayUtil.getDisplayMetrics(this.context);
            // Target x lies just past the right or the left screen edge
            int endX = this.slideToRight ? dm.widthPixels : -this.layoutInfo.getWidth();
            this.layoutInfo.getMarginY();
            Point endPoint = new Point(endX, 0);
            this.binding.prepareDismiss();
            long duration = this.layoutInfo.getAnimationDuration();
            AnimationHelper.slideOut(this.context, this.view, endPoint, duration, new SlideDismissCallback(this));
            Logger.info("InAppFloatBindingWrapper", "dismiss timer reach, dismiss in-app message, message to user: " + this.binding.message.getEntity().content);
        } catch (Throwable e) {
            Logger.error("InAppFloatBindingWrapper", "in-app slide to dismiss error." + e.getMessage());
        }

    }
}
