/*
 * The callback contract for EventCenter, plus the immutable message it delivers. One message is
 * built per post, and that same instance goes to each listener in turn.
 */
package app.event;

/**
 * Receives the events registered for with {@link EventCenter}.
 */
public interface EventListener {

    /**
     * @return true when the event was handled
     */
    boolean onEvent(EventMessage message);

    /**
     * One event: its key, the first value sent with it and the second one. Callers name the key
     * key, action, tag or name, and the first value value or data; the second value is offered as
     * text (extra) and, when it is a number, as position.
     */
    class EventMessage {
        public final String key;
        public final String action;
        public final String tag;
        public final String name;
        public final Object value;
        public final Object data;
        public final String extra;
        public final int position;

        public EventMessage(String key, Object value, Object extra) {
            this.key = key;
            this.action = key;
            this.tag = key;
            this.name = key;
            this.value = value;
            this.data = value;
            this.extra = extra == null ? null : String.valueOf(extra);
            // position is -1 when the second value is missing or not a Number: extra 3 gives 3,
            // but the string "3" gives -1.
            this.position = extra instanceof Number ? ((Number) extra).intValue() : -1;
        }
    }
}
