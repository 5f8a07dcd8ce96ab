/*
 * Plain data holder for an in-app message; its fields are public and set directly, while the
 * getters read only four of them.
 */
package app.messaging.sdk.model;

/**
 * An in-app message; its request id ties it to the display request that asked for it.
 */
public class InAppMessage {
    public String requestId;
    public String id;
    // 1 banner, 2 view float, 3 float, 5 native float
    public int type;
    public Entity entity;
    /** When the message came on screen (SystemClock.elapsedRealtime). */
    public long showTime;
    /** How it went away; 2 = slid out when its time was up. */
    public int dismissType;

    /**
     * What the message shows.
     */
    public static class Entity {
        /**
         * Kept as raw text; its format is not checked here.
         */
        public String content;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public Entity getEntity() {
        return entity;
    }
}
