// Stand-in for the AMap navigation SDK's internal error reporter (navi.core.internal, not served):
// the SDK sends caught errors to its maker; here they are only logged.
package navi.core.internal;

import android.util.Log;

public class ErrorReporter {
    public static void report(Throwable t, String className, String methodName) {
        Log.e("NaviCore", className + "." + methodName, t);
    }
}
