/*
 * Runs work off or on the main thread. Background tasks go to one lazily created cached thread
 * pool held in a static field. runOnMainThread runs a task at once when already on the main
 * looper's thread; otherwise it posts it through a lazily created main-looper Handler.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    public static ExecutorService executor;

    public static Handler mainHandler;

    public static ExecutorService getExecutor() {

        if (executor == null) {

            if (executor == null) {

                /**
                 * 创建线程池，如果没有可用的线程去执行任务，则立马创建线程去执行任务，一个执行完成，执行下个时，如果池中没有可用的线程，也是创建去执行。
                 * 存活有存活时间的，超过存活时间还没有被使用的将会被自动干掉回收
                 */
                executor = Executors.newCachedThreadPool();
            }
        }

        return executor;
    }

    public static void executeInBackground(Runnable Callable) {

        ThreadUtils.submit(getExecutor(), Callable);

    }

    public static void submit(ExecutorService executor, Runnable callable) {
        // submit wraps the Runnable in a Future that is discarded, so an exception thrown by the
        // task is never reported to the caller.
        executor.submit(callable);
    }

    public static void runOnMainThread(Runnable runnable) {

        Looper looper = Looper.getMainLooper();

        // On the main thread the call is synchronous; elsewhere it is asynchronous, so callers
        // cannot rely on the task having run when this returns.
        if (Thread.currentThread() == looper.getThread()) {

            runnable.run();

        } else {

            if (mainHandler == null) {
                mainHandler = new Handler(looper);
            }

            boolean postResult = mainHandler.post(runnable);

            // post returns false when the looper is quitting. The handler is then recreated and
            // the task posted once more, with that result ignored.
            if (!postResult) {

                mainHandler = new Handler(looper);
                mainHandler.post(runnable);
            }
        }
    }
}
