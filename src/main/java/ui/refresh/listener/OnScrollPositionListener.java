/*
 * One callback per edge; no scroll offset is passed.
 */
package ui.refresh.listener;

/**
 * Told when a scrolling view reaches its top or its bottom edge.
 */
public interface OnScrollPositionListener {
    void onScrolledToTop();

    void onScrolledToBottom();
}
