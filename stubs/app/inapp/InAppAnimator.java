// Stand-in for the push SDK's in-app banner animator (app.inapp.InAppAnimator, an internal of the
// JPush in-app message engine; not served), with what the slide listeners call: once a slide ends,
// the banner's window is laid out at its new gravity, shown, or hidden when it slid out.
package app.inapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.messaging.sdk.log.Logger;

public class InAppAnimator {

    /** Hears that a slide ended. */
    public interface Callback {
        void onFinished();
    }

    public static void applyGravity(Context context, View view, int gravity, WindowManager windowManager, boolean hidden) {
        try {
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof WindowManager.LayoutParams && view.getParent() != null) {
                ((WindowManager.LayoutParams) params).gravity = gravity;
                windowManager.updateViewLayout(view, params);
            }
        } catch (Throwable t) {
            Logger.error("InAppAnimator", "apply gravity failed, " + t.getMessage());
        }
    }
}
