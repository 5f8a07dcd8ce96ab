/*
 * Adds a request id to the layout data that LayoutInfo holds for an in-app display.
 */
package app.messaging.sdk.common;

import app.push.sdk.layout.LayoutInfo;

/**
 * A pending in-app display request, found by the id of the message it shows; it tells where and
 * how large the message is shown.
 */
public class InAppRequest extends LayoutInfo {
    public String requestId;
}
