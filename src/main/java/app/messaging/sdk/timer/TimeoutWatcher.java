/*
 * Declares only the callback interface through which a timeout is reported.
 */
package app.messaging.sdk.timer;

/**
 * Watches a step that must finish in time; the listener hears when it did not.
 */
public class TimeoutWatcher {

    public interface Listener {
        void onTimeout();
    }
}
