/*
 * Picks the FloatBinding subclass for an in-app message from its numeric type. A null message,
 * type 4 or any unlisted type yields null, so callers must handle a null binding.
 */
package d.d.a.popup;

import app.push.sdk.layout.LayoutInfo;
import app.push.sdk.model.BannerMessage;
import app.messaging.sdk.model.InAppMessage;

public class FloatBindingFactory {
    public FloatBindingFactory() {
    }

    public static FloatBinding create(LayoutInfo lay, InAppMessage msg) {
        if (msg != null) {
            int msgType = msg.getType();
            switch(msgType) {
                case 1:
                    // Type 1 casts to BannerMessage, so a type-1 message of any other class throws
                    // ClassCastException.
                    return ((BannerMessage)msg).isCustomLayout() ? new CustomBannerBinding(lay, msg) : new BannerBinding(lay, msg);
                case 2:
                    return new ViewFloatBinding(lay, msg);
                case 3:
                    return new FloatMessageHolder(lay, msg);
                case 4:
                default:
                    return null;
                case 5:
                    return new NativeFloatBinding(lay, msg);
            }
        } else {
            return null;
        }
    }
}
