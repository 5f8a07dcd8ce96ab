package app.messaging.sdk.model;

/**
 * An in-app message; its request id ties it to the display request that asked for it.
 */
public class InAppMessage {
    public String requestId;

    public String getRequestId() {
        return requestId;
    }
}
