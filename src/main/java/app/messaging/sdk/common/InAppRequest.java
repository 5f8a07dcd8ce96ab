package app.messaging.sdk.common;

/**
 * A pending in-app display request, found by the id of the message it shows.
 */
public class InAppRequest {
    public String requestId;
}
