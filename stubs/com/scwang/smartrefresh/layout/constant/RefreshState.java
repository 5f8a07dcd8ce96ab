// Stand-in for SmartRefreshLayout 1.x's RefreshState (com.scwang.smartrefresh.layout.constant, not served).
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's RefreshState has more values than these, among them RefreshReleased, LoadReleased
 * and PullDownCanceled.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullUpToLoad, ReleaseToLoad, Loading, LoadFinish
}
