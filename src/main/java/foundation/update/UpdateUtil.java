/*
 * One static check that reads the application flags.
 */
package foundation.update;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Build facts the update and network set-up look at.
 */
public class UpdateUtil {

    /**
     * True for a debuggable build.
     */
    public static boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit, which is set for builds marked debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
