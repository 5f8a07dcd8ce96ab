package app.http.response;

/**
 * Does nothing when run; checkRequest posts it for responses that carry an error.
 */
public final class ErrorNoOpRunnable implements Runnable {
    @Override
    public void run() {
    }
}
