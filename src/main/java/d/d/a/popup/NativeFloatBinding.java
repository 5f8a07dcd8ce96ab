/*
 * A FloatBinding that shows its view as a separate window, with no animation. createLayoutParams
 * builds WindowManager parameters from the LayoutInfo and adds the view itself. onShow reports the
 * view to the listener at once. createLayoutParams returns either the parameters or an Integer
 * code, so callers must check the type of its result.
 */
package d.d.a.popup;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import app.push.sdk.layout.LayoutInfo;
import app.messaging.sdk.log.Logger;
import app.messaging.sdk.model.InAppMessage;
import app.push.sdk.util.DisplayUtil;

public class NativeFloatBinding extends FloatBinding {
    public NativeFloatBinding(LayoutInfo lay, InAppMessage msg) {
        super(lay, msg);
    }

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onShow(Context context) {
        super.onShow(context);
        View floatView = this.getView();
        if (this.listener != null && floatView != null) {
            this.listener.onShown(context, floatView);
        }

    }

    @Override
    public Object createLayoutParams(Context context, LayoutInfo layoutInfo, boolean isPopup, WindowManager windowManager, View view) {
        if (layoutInfo != null && context != null && view != null) {
            try {
                // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL let keys and outside touches reach
                // the windows behind. Extra flags from LayoutInfo are ORed in.
                int flag = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | layoutInfo.getWindowFlags() | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                int type;
                // Popup windows float above other apps and need the overlay permission; otherwise
                // the window is attached as a dialog to an app window.
                if (isPopup) {
                    // API 26 and later require TYPE_APPLICATION_OVERLAY for overlays; older
                    // versions use TYPE_SYSTEM_ALERT.
                    type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                } else {
                    type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                }

                DisplayMetrics dm = DisplayUtil.getDisplayMetrics(context);
                layoutInfo.getRawWidth();
                layoutInfo.getRawHeight();
                int width = layoutInfo.getWidth();
                int height = layoutInfo.getHeight();
                int marginX = layoutInfo.getMarginX();
                int marginY = layoutInfo.getMarginY();
                int gravity = layoutInfo.getGravity();
                // PixelFormat.TRANSLUCENT lets transparent parts of the view show what lies
                // beneath.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type, flag, PixelFormat.TRANSLUCENT);
                // x and y are offsets from the edge chosen by gravity, so the margins push the
                // window inward from that edge.
                params.x = marginX;
                params.y = marginY;
                // dimAmount only takes effect if FLAG_DIM_BEHIND comes in with the LayoutInfo
                // flags. windowAnimations 0 turns off the system window animation.
                params.dimAmount = 0.3F;
                params.gravity = gravity;
                params.windowAnimations = 0;
                Logger.info("NativeFloatBindingWrapper", "[bottom float] parent view layout param, gravity: " + gravity + ", marginX: " + marginX + ", marginY: " + marginY + ", width: " + width + ", height: " + height + ", screenW: " + dm.widthPixels + ", screenH: " + dm.heightPixels);
                // The view is added here as a side effect, so the caller must not add it again.
                windowManager.addView(view, params);
                return params;
            } catch (Throwable e) {
                Logger.error("NativeFloatBindingWrapper", "[bottom float] [getLayoutParams] error." + e.getMessage());
                // Any failure here, including addView rejecting the window, returns the Integer
                // 106; missing inputs return 105 below.
                return 106;
            }
        } else {
            Logger.error("NativeFloatBindingWrapper", "getLayoutParams unexpected exception occurred for param is null, layout:" + layoutInfo + ", context:" + context + ", view:" + view);
            return 105;
        }
    }
}
