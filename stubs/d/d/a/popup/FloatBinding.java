// Stand-in for the push SDK's in-app float binding (d.d.a.popup.FloatBinding, an internal of the
// JPush in-app message engine; not served), the base of the bindings FloatBindingFactory makes: it
// makes the message's view (its text on a dark card), puts it in a window of the app where the
// LayoutInfo says, and tells its listener when the message was shown and when it went away.
package d.d.a.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.inapp.InAppDisplayHelper;
import app.messaging.sdk.log.Logger;
import app.messaging.sdk.model.InAppMessage;
import app.push.sdk.layout.LayoutInfo;

public abstract class FloatBinding {
    public final LayoutInfo layoutInfo;
    public final InAppMessage message;
    public Listener listener;
    public View view;

    /** Hears that the message came on screen and that it went away. */
    public interface Listener {
        void onShown(Context context, View view);

        void onDismissed(Context context, View view, InAppMessage message);
    }

    public FloatBinding(LayoutInfo layoutInfo, InAppMessage message) {
        this.layoutInfo = layoutInfo;
        this.message = message;
    }

    public InAppMessage getMessage() {
        return message;
    }

    public View getView() {
        return view;
    }

    /** Makes the view of the message; false when the message has nothing to show. */
    public boolean inflate(Context context) {
        if (message == null || message.getEntity() == null) {
            return false;
        }
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setText(message.getEntity().content);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xCC000000);
        text.setPadding(padding, padding, padding, padding);
        view = text;
        return true;
    }

    /**
     * Ties the binding to the helper that shows it: once the message went away its view leaves the
     * window and the helper shows no popup any more.
     */
    public void attach(final InAppDisplayHelper helper) {
        listener = new Listener() {
            @Override
            public void onShown(Context context, View view) {
                Logger.info("FloatBinding", "in-app message shown: " + message.getId());
            }

            @Override
            public void onDismissed(Context context, View view, InAppMessage message) {
                try {
                    if (view.getParent() != null) {
                        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(view);
                    }
                } catch (Throwable e) {
                    Logger.error("FloatBinding", "remove in-app view error." + e.getMessage());
                }
                if (InAppDisplayHelper.getPopup(helper) == FloatBinding.this) {
                    InAppDisplayHelper.setPopup(helper, null);
                }
            }
        };
    }

    /** Runs before the view goes into its window. */
    public void onAttach(Context context) {
    }

    /** Puts the view into a window of the app, unless createLayoutParams did that already. */
    public void onShow(Context context) {
        if (view == null) {
            return;
        }
        onAttach(context);
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Object params = createLayoutParams(context, layoutInfo, false, windowManager, view);
            if (params instanceof WindowManager.LayoutParams && view.getParent() == null) {
                windowManager.addView(view, (WindowManager.LayoutParams) params);
            }
        } catch (Throwable e) {
            Logger.error("FloatBinding", "show in-app view error." + e.getMessage());
        }
    }

    /** The window of the view: where the layout puts it, over the app's screen, not focusable. */
    public Object createLayoutParams(Context context, LayoutInfo layoutInfo, boolean isPopup, WindowManager windowManager, View view) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(layoutInfo.getWidth(), layoutInfo.getHeight(),
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | layoutInfo.getWindowFlags(), PixelFormat.TRANSLUCENT);
        params.gravity = layoutInfo.getGravity();
        params.x = layoutInfo.getMarginX();
        params.y = layoutInfo.getMarginY();
        return params;
    }
}
