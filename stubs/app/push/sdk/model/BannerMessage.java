// Stand-in for the push SDK's banner message model (app.push.sdk.model.BannerMessage, an internal of
// the JPush in-app message engine; not served): an in-app message shown as a banner, whose content
// is either plain text or the message's own markup (a custom layout).
package app.push.sdk.model;

import app.messaging.sdk.model.InAppMessage;

public class BannerMessage extends InAppMessage {
    public boolean customLayout;

    public boolean isCustomLayout() {
        return customLayout;
    }
}
