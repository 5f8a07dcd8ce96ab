/*
 * Carries one result from notifyResult to the main-thread Handler. When run, it hands the result
 * to the owning client's synchronized dispatchResult, which calls the listener.
 */
package app.nanjing.http;

public class MainThreadCallRunnable implements Runnable {

    public final BaseHttpClient owner;
    public final boolean success;
    public final Object data;
    public final String message;

    public MainThreadCallRunnable(BaseHttpClient owner, boolean success, Object data, String message) {
        this.owner = owner;
        this.success = success;
        this.data = data;
        this.message = message;
    }

    @Override
    public void run() {
        BaseHttpClient.deliverResult(owner, success, data, message);
    }
}
