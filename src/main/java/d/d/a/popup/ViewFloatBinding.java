/*
 * A FloatBinding with no attach work. After the base class step, onShow reports the view to the
 * listener as shown, with no animation, but only when both the listener and the view exist.
 */
package d.d.a.popup;

import android.content.Context;
import android.view.View;

import app.push.sdk.layout.LayoutInfo;
import app.messaging.sdk.model.InAppMessage;

public class ViewFloatBinding extends FloatBinding {
    public ViewFloatBinding(LayoutInfo layoutInfo, InAppMessage message) {
        super(layoutInfo, message);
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
}
