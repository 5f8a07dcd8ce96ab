// Stand-in for the push SDK's custom banner binding (d.d.a.popup.CustomBannerBinding, an internal
// of the JPush in-app message engine; not served): a banner whose content is the message's own
// markup, shown as styled text.
package d.d.a.popup;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import app.messaging.sdk.model.InAppMessage;
import app.push.sdk.layout.LayoutInfo;

public class CustomBannerBinding extends BannerBinding {

    public CustomBannerBinding(LayoutInfo layoutInfo, InAppMessage message) {
        super(layoutInfo, message);
    }

    @Override
    public boolean inflate(Context context) {
        if (!super.inflate(context)) {
            return false;
        }
        ((TextView) view).setText(Html.fromHtml(message.getEntity().content));
        return true;
    }
}
