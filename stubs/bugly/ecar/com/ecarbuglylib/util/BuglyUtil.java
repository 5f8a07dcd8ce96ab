/*
 * Stand-in for the maker's crash-report library (bugly.ecar.com.ecarbuglylib), a host service that
 * cannot be had here: it only notes the app id and version in the log.
 */
package bugly.ecar.com.ecarbuglylib.util;

import android.content.Context;
import android.util.Log;

public class BuglyUtil {
    private static final String TAG = "BuglyUtil";

    public static void init(Context context, String appId, boolean debug) {
        Log.i(TAG, "crash reporting not available here (app id " + appId + ", debug " + debug + ")");
    }

    public static void setVersion(Context context, String version) {
        Log.i(TAG, "app version " + version);
    }
}
