/*
 * Takes no page argument, so the listener tracks which page comes next.
 */
package ui.refresh.listener;

/**
 * Called when a list reaches its end or its footer is clicked and the next page should load.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
