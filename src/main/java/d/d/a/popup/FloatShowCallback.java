/*
 * Finishes showing a floating message once its entry animation ends: it stamps the message's show
 * time, then tells the holder's listener that the view is shown.
 */
package d.d.a.popup;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import app.push.sdk.inapp.AnimationHelper;
import app.messaging.sdk.log.Logger;

public class FloatShowCallback implements AnimationHelper.Callback {
    public final FloatMessageHolder binding;
    public final Context context;
    public final View view;

    public FloatShowCallback(FloatMessageHolder binding, Context context, View view) {
        this.binding = binding;
        this.context = context;
        this.view = view;
    }

    @Override
    public void onAnimationEnd() {
        Logger.info("InAppFloatBindingWrapper", "in-app float message show success use animation");
        if (this.binding.message != null) {
            // elapsedRealtime counts from boot, so showTime is unaffected by wall-clock changes.
            this.binding.message.showTime = SystemClock.elapsedRealtime();
        }

        if (this.binding.listener != null) {
            this.binding.listener.onShown(this.context, this.view);
        }

    }
}
