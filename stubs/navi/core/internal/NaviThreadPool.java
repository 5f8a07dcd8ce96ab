// Stand-in for the AMap navigation SDK's internal thread pool (navi.core.internal, not served):
// runs route requests off the observer thread.
package navi.core.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NaviThreadPool {
    public static ExecutorService executor;

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
