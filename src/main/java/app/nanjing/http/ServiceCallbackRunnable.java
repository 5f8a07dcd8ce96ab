/*
 * Posted by ResponseCallback to the client's Handler. When run, it passes one result to the owning
 * client's dispatchResult on the handler's thread.
 */
package app.nanjing.http;

public class ServiceCallbackRunnable implements Runnable {

    public final ResponseCallback owner;
    public final boolean success;
    public final Object data;
    public final String message;

    public ServiceCallbackRunnable(ResponseCallback owner, boolean success, Object data, String message) {

        this.owner = owner;
        this.success = success;
        this.data = data;
        this.message = message;
    }

    @Override
    public void run() {
        BaseHttpClient.deliverResult(owner.owner, success, data, message);
    }
}
