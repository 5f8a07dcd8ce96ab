package app.http.response;

/**
 * Does nothing when run; checkRequest posts it for the RestApi_Unknown code.
 */
public final class UnknownCodeNoOpRunnable implements Runnable {
    @Override
    public void run() {
    }
}
