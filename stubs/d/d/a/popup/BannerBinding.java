// Stand-in for the push SDK's banner binding (d.d.a.popup.BannerBinding, an internal of the JPush
// in-app message engine; not served): a float message that drops in from the top edge of the
// screen and settles there (SlideIntoViewListener), then goes away like a float.
package d.d.a.popup;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import app.inapp.InAppAnimator;
import app.inapp.SlideIntoViewListener;
import app.messaging.sdk.model.InAppMessage;
import app.push.sdk.layout.LayoutInfo;
import app.push.sdk.util.DisplayUtil;

public class BannerBinding extends FloatMessageHolder {

    public BannerBinding(LayoutInfo layoutInfo, InAppMessage message) {
        super(layoutInfo, message);
    }

    @Override
    public void slideIn(Context context) {
        final FloatShowCallback shown = new FloatShowCallback(this, context, view);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -DisplayUtil.getDisplayMetrics(context).heightPixels, 0);
        animator.addListener(new SlideIntoViewListener(new InAppAnimator.Callback() {
            @Override
            public void onFinished() {
                shown.onAnimationEnd();
            }
        }, context, false, view, windowManager));
        animator.setDuration(layoutInfo.getAnimationDuration()).start();
    }
}
