/*
 * The constructor builds a FrameLayout holding a RefreshRecyclerView with a vertical linear
 * layout, and adds a DefaultLoadMoreView as the list's footer. A footer click and a scroll down to
 * the bottom both go through loadMore, whose guards allow one page request at a time;
 * completeLoading must follow each request to clear them. The swipe gesture is forwarded to the
 * RefreshListener's onRefresh. An observer on the adapter keeps the empty view and the footer's
 * visibility in line with the row count.
 */
package foundation.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull to refresh around a RefreshRecyclerView, with a load more footer under the rows and an
 * empty view shown while the adapter has no rows.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshRecyclerView recyclerView;
    /**
     * Stacks the list and the empty view in one frame, so the empty view covers the list area.
     */
    public FrameLayout container;
    public View emptyView;
    public DefaultLoadMoreView loadMoreView;
    public RecyclerView.Adapter adapter;
    public RefreshListener refreshListener;
    /**
     * Cleared when a first page is short. While false, the footer is hidden and loadMore does
     * nothing.
     */
    public boolean loadMoreEnabled = true;
    /**
     * Set once an empty load-more page arrives, and kept until setNoMore(false).
     */
    public boolean noMore;
    /**
     * True from loadMore until completeLoading. It blocks repeat requests from clicks and scroll
     * events.
     */
    public boolean loadingMore;

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Range changes and moves do not change the row count, so only change, insert and remove are
     * watched.
     */
    public final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public RefreshLayout(Context context) {
        super(context);
        container = new FrameLayout(context);
        recyclerView = new RefreshRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        container.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadMoreView = new DefaultLoadMoreView(context);
        loadMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        // Added through the list's footer rows, so it always sits after the last adapter row.
        recyclerView.addFooterView(loadMoreView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Reaching the footer row starts the next page.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    // Fires on every downward scroll event at the bottom. The loadingMore flag in
                    // loadMore turns the repeats into no-ops.
                    loadMore();
                }
            }
        });
        // Forwards the swipe gesture to refreshListener. Without a listener nothing loads, and the
        // spinner shows until setRefreshing(false).
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    public RefreshRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Moves the empty observer from the old adapter to the new one, so the old adapter stops
     * affecting the empty view. A null adapter counts as empty.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(emptyObserver);
        }
        this.adapter = adapter;
        // The list wraps the adapter with the footer row, but the observer sits on the caller's
        // adapter, so the count it sees excludes the footer.
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    /**
     * The view replaces any earlier empty view and shows while the adapter has no rows.
     */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            container.removeView(emptyView);
        }
        emptyView = view;
        if (view != null) {
            // Added after the list, so it is drawn above the list within the frame.
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateEmptyView();
    }

    public void updateEmptyView() {
        // Example: with 0 rows the empty view shows and the footer hides. With 3 rows and
        // loadMoreEnabled true, the footer shows and the empty view hides.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        if (emptyView != null) {
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
        loadMoreView.setVisibility(!empty && loadMoreEnabled ? VISIBLE : GONE);
    }

    /**
     * Asks the listener for the next page unless paging is off, the end was reached or a page is
     * already on its way.
     */
    public void loadMore() {
        // The isRefreshing check keeps a page load from running beside a pull to refresh.
        if (!loadMoreEnabled || noMore || loadingMore || isRefreshing() || refreshListener == null) {
            return;
        }
        // Set before the listener is called, so a click or scroll during the request is ignored.
        loadingMore = true;
        loadMoreView.showLoading();
        refreshListener.onLoadMore();
    }

    /**
     * Ends a running refresh or load more.
     */
    public void completeLoading() {
        // Serves both kinds of load, so it stops the swipe spinner and the footer's loading state
        // together.
        setRefreshing(false);
        loadingMore = false;
        if (noMore) {
            loadMoreView.showNoMore();
        } else {
            loadMoreView.showNormal();
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        // Re-evaluates the footer's visibility at once.
        updateEmptyView();
    }

    /**
     * Leaves loadingMore untouched, so completeLoading still has to run after the request.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        if (noMore) {
            loadMoreView.showNoMore();
        } else {
            loadMoreView.showNormal();
        }
    }

    @Override
    public boolean canChildScrollUp() {
        // The layout's direct child is the FrameLayout, which does not scroll itself. The list is
        // asked instead, so a swipe starts only when the list is at its top.
        return recyclerView.canScrollVertically(-1);
    }
}
