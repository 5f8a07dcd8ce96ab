// Stand-in for the AMap navigation SDK's internal NaviEventHandler (navi.core.internal, not
// served): the handler on the UI thread that NaviObserver posts navigation events to.
package navi.core.internal;

import android.os.Handler;
import android.os.Looper;

public class NaviEventHandler extends Handler {
    public NaviEventHandler(Looper looper) {
        super(looper);
    }
}
