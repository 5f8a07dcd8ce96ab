/*
 * One method, so any object that runs an animation can implement it.
 */
package ui.refresh.header;

/**
 * Told when a running refresh animation has to stop, e.g. when the view is detached.
 */
public interface RefreshStateListener {
    void stopRefreshAnimation();
}
