// Stand-in for the push SDK's display helper (app.push.sdk.util.DisplayUtil, an internal of the
// JPush in-app message engine; not served): the screen's metrics.
package app.push.sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
