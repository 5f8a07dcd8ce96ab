// Stand-in for the push SDK's in-app message display helper (app.inapp.InAppDisplayHelper, an
// internal of the JPush in-app message engine; not served), with what its tasks call: the popup of
// the message on screen, the start of its display, and the event reports. In-app messages come
// from the push server with a display request; the stand-in SDK reaches no server, so no request
// is ever pending.
package app.inapp;

import android.content.Context;
import android.view.View;

import java.util.Arrays;

import app.messaging.sdk.common.InAppRequest;
import app.messaging.sdk.log.Logger;
import app.messaging.sdk.model.InAppMessage;
import d.d.a.popup.FloatBinding;

public class InAppDisplayHelper {
    private static final String TAG = "InAppDisplayHelper";

    public FloatBinding popup;
    /** When the display of the popup started, in ms. */
    public long loadStartTime;

    public static FloatBinding getPopup(InAppDisplayHelper helper) {
        return helper.popup;
    }

    public static void setPopup(InAppDisplayHelper helper, FloatBinding popup) {
        helper.popup = popup;
    }

    public static long getLoadStartTime(InAppDisplayHelper helper) {
        return helper.loadStartTime;
    }

    /** A popup counts as showing while its view is in a window. */
    public static boolean isShowingMessage(InAppDisplayHelper helper, Context context) {
        View view = helper.popup == null ? null : helper.popup.getView();
        return view != null && view.getWindowToken() != null;
    }

    /** The display request of a message; none is pending (see above). */
    public static InAppRequest findRequest(Context context, String requestId) {
        return null;
    }

    /** Shows the inflated popup. */
    public static void runDisplayTask(InAppDisplayHelper helper, Context context) {
        helper.loadStartTime = System.currentTimeMillis();
        if (helper.popup != null) {
            helper.popup.onShow(context);
        }
    }

    /** Counts the show against the display limits. */
    public static void onMessageInflated(InAppDisplayHelper helper, Context context, InAppMessage message) {
        InAppHelper.recordShow(context, "default");
    }

    /** No push server is reachable, so each event goes to the log. */
    public static void reportEvent(InAppDisplayHelper helper, Context context, int code, InAppMessage message,
                                   boolean timeout, Object[] args) {
        Logger.info(TAG, "event " + code + ", request: " + (message == null ? null : message.getRequestId())
                + ", timeout: " + timeout + ", args: " + Arrays.toString(args));
    }
}
