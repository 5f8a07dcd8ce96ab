package app.push.third;

/**
 * Runnable that rethrows the given failure as a {@link RuntimeException}.
 */
public class CrashRunnable implements Runnable {

    public final Throwable cause;
    public final ThirdPushManager manager;

    public CrashRunnable(ThirdPushManager manager, Throwable cause) {
        this.manager = manager;
        this.cause = cause;
    }

    @Override
    public void run() {
        // Wrapping lets any Throwable, checked or not, escape run(), which declares no exceptions.
        throw new RuntimeException(cause);
    }
}
