/*
 * Drives a list screen in four steps: createContentView builds the RefreshLayout and the adapter,
 * onActivityCreated starts the first load, and pull to refresh or load more sets refreshState and
 * pageIndex before calling the subclass's loadData. The subclass later passes its page to setData.
 * setData uses refreshState to replace or append rows and to switch paging on or off, then ends
 * the loading indicator. After each setData, items points at the adapter's list. The subclass
 * creates and binds the row views through the inner adapter.
 */
package foundation.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.widget.recycler.adapter.RecyclerAdapter;

import foundation.enums.RefreshState;
import foundation.refreshlayout.RefreshLayout;
import foundation.refreshlayout.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List fragment with pull to refresh and paging. loadData asks for page pageIndex of pageSize
 * rows and hands the result to setData, which replaces or extends the list by refreshState.
 */
public abstract class BaseRefreshFragment<T> extends BaseFragment implements RefreshLayout.RefreshListener {

    public RefreshLayout refreshLayout;
    public RefreshRecyclerView recyclerView;
    /**
     * Null until createContentView runs. setData dereferences both it and refreshLayout, so no
     * page may be delivered before the view exists.
     */
    public RefreshAdapter adapter;
    /**
     * Replaced rather than cleared on each initial or refreshed page, then reassigned to the
     * adapter's list, so code should not keep an old reference to it.
     */
    public ArrayList<T> items = new ArrayList<T>();
    /**
     * Set before every loadData call. setData reads it to choose between replacing and appending.
     */
    public RefreshState refreshState;

    /**
     * A first or refreshed page shorter than this turns load more off.
     */
    public int pageSize = 20;

    /**
     * Zero-based page to fetch. It is reset to 0 on the first load and on refresh, and raised by
     * one on each load more.
     */
    public int pageIndex = 0;

    /**
     * Must fetch page pageIndex and then call setData, even with null. Only setData calls
     * completeLoading, which stops the spinner and clears loadingMore; without it, later load-more
     * requests are blocked.
     */
    public abstract void loadData();

    /**
     * Called only for the adapter's own view types. WrapAdapter creates the header and footer rows
     * itself.
     */
    public abstract RecyclerView.ViewHolder createViewHolder(int viewType);

    /**
     * position counts from the first data row, because WrapAdapter has already subtracted the
     * header rows.
     */
    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object item);

    @Override
    public View createContentView() {
        refreshLayout = new RefreshLayout(getActivity());
        recyclerView = refreshLayout.getRecyclerView();
        // The adapter starts on the same items list the fragment holds.
        adapter = new RefreshAdapter(getActivity(), items);
        // Registers the layout's empty observer on this adapter and wraps it with the footer row.
        refreshLayout.setAdapter(adapter);
        refreshLayout.setRefreshListener(this);
        return refreshLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load counts as LS_INIT, so setData replaces the list instead of appending.
        refreshState = RefreshState.LS_INIT;
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending refresh indicator stops when the screen leaves the foreground.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Initial load and refresh replace the list; load more appends, and an empty page marks the
     * end. A null result clears the list.
     */
    public void setData(List<T> models) {
        if (null != models) {
            if (refreshState == RefreshState.LS_INIT || refreshState == RefreshState.LS_Refresh) {
                items = new ArrayList<T>(models);
                adapter.setData(items);
                // Example with pageSize 20: a first page of 15 rows turns load more off and hides
                // the footer. A page of 20 keeps it on and clears a noMore left from an earlier
                // end.
                if (models.size() < pageSize) {
                    refreshLayout.setLoadMoreEnabled(false);
                } else {
                    refreshLayout.setLoadMoreEnabled(true);
                    refreshLayout.setNoMore(false);
                }
            } else {
                // Only an empty load-more page marks the end. A short but non-empty page is still
                // appended and leaves load more on.
                if (models.size() == 0) {
                    refreshLayout.setNoMore(true);
                }
                adapter.addData(models);
            }
            // Follows the adapter's list, so items also includes the appended rows.
            items = adapter.getData();
        } else {
            // A null result empties the list whatever the state, and the empty view shows.
            items = new ArrayList<T>();
            adapter.setData(items);
        }
        // Runs on every path: it ends the refresh spinner and clears loadingMore so the next load
        // more can start.
        refreshLayout.completeLoading();
    }

    /**
     * Loads the list again from the first page, e.g. after a payment changed it.
     */
    public void refreshData() {
        // Reloads from page 0. setData will then replace the rows and decide again whether paging
        // stays on.
        refreshState = RefreshState.LS_Refresh;
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        // Reached only through RefreshLayout.loadMore, after its guards pass, so at most one page
        // request is outstanding.
        refreshState = RefreshState.LS_LoadMore;
        // Page numbers start at 0, so the first load more asks for page 1.
        pageIndex++;
        loadData();
    }

    /**
     * Adapter that hands view holder creation and binding back to the fragment.
     */
    public class RefreshAdapter extends RecyclerAdapter<T> {

        /**
         * Starts on the fragment's items list.
         */
        public RefreshAdapter(Context context, List<T> datas) {
            super(context, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Hands the fragment's view type straight through.
            return BaseRefreshFragment.this.createViewHolder(viewType);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
            // item comes from the adapter's list at this position.
            BaseRefreshFragment.this.bindViewHolder(holder, position, viewType, item);
        }

        /**
         * Shown in place of the rows while the list is empty.
         */
        public void setEmptyView(View view) {
            // The view is shown only while the adapter has zero rows.
            refreshLayout.setEmptyView(view);
        }
    }
}
