// Stand-in for the JPush ad SDK's internal BackgroundTask (ad.util, not served): a unit of work the
// SDK runs off the caller's thread.
package ad.util;

public abstract class BackgroundTask implements Runnable {
    public abstract void runTask();

    @Override
    public void run() {
        runTask();
    }
}
