/*
 * Completes a timed slide-out dismissal. When the animation ends it sets the message's dismissType
 * to 2 and passes the message to the listener, and it does neither if no listener is set.
 */
package d.d.a.popup;

import app.push.sdk.inapp.AnimationHelper;

public class SlideDismissCallback implements AnimationHelper.Callback {
    public final DismissTimerTask holder;

    public SlideDismissCallback(DismissTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd() {
        if (this.holder.binding.listener != null) {
            this.holder.binding.message.dismissType = 2;
            this.holder.binding.listener.onDismissed(this.holder.context, this.holder.view, this.holder.binding.message);
        }

    }
}
