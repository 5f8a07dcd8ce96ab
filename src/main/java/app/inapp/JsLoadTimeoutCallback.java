/*
 * Runs when a watched script load for a message times out: it logs how long has passed since the
 * helper's recorded load start and reports event 1006 for that message.
 */
package app.inapp;

import android.content.Context;
import app.messaging.sdk.log.Logger;
import app.messaging.sdk.model.InAppMessage;
import app.messaging.sdk.timer.TimeoutWatcher;

public class JsLoadTimeoutCallback implements TimeoutWatcher.Listener {
    public final InAppDisplayHelper helper;
    public final Context context;
    public final InAppMessage message;

    public JsLoadTimeoutCallback(InAppDisplayHelper helper, Context context, InAppMessage message) {
        this.helper = helper;
        this.context = context;
        this.message = message;
    }

    @Override
    public void onTimeout() {
        // The elapsed time is measured from the helper's load start, so that start has to be
        // recorded before the watcher fires.
        Logger.warn("InAppDisplayHelper", "js load callback timeout, time: " + (System.currentTimeMillis() - InAppDisplayHelper.getLoadStartTime(helper)));
        InAppDisplayHelper.reportEvent(helper, this.context, 1006, this.message, true, new Object[0]);
    }
}
