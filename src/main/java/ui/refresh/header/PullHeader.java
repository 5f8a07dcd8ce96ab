/*
 * Callbacks for a header: a preparation call, repeated progress calls carrying the pulled distance
 * and two flags, and separate calls for refresh, completion and reset.
 */
package ui.refresh.header;

/**
 * Header of a pull-to-refresh view, told how far it is pulled and when the refresh runs and ends.
 */
public interface PullHeader {
    void onPrepare();

    /**
     * currentPos is the pulled distance in pixels; pullToRefresh is true once releasing would
     * refresh, pullBackToRefresh while the header springs back to the refresh position.
     */
    void onPullProgress(int currentPos, boolean pullToRefresh, boolean pullBackToRefresh);

    void onRefresh();

    void onComplete();

    void reset();
}
