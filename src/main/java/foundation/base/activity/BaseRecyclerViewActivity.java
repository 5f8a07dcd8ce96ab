/*
 * A list screen built on a RefreshLayout whose RecyclerView is set up as a list or a grid and
 * loaded page by page. onCreate sets the adapter, either from createAdapter or an ItemAdapter that
 * delegates to createViewHolder and onBindItem, then sets up layout and spacing and loads the
 * first page. Pull-to-refresh and load-more set refreshState and pageIndex before calling
 * fetchData. The subclass fetches and passes results to onDataReceived, where onDataLoaded
 * replaces the list on init or refresh, appends on load-more, and turns load-more on or off.
 */
package foundation.base.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import app.res.ViewIds;

import app.widget.recycler.adapter.RecyclerAdapter;
import app.ui.decoration.EdgeSpacingDecoration;
import app.ui.decoration.GridSpacingDecoration;

import foundation.enums.RefreshState;
import foundation.refreshlayout.RefreshLayout;
import foundation.widget.recyclerView.manager.FixLinearLayoutManager;

import java.util.ArrayList;

public abstract class BaseRecyclerViewActivity<T> extends BaseActivity implements RefreshLayout.RefreshListener {

    public RecyclerAdapter adapter;
    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public ImageView emptyRetryView;
    public TextView emptyMessageView;

    public ArrayList<T> items = new ArrayList<T>();


    /**
     * Tells onDataLoaded whether a result replaces the list (LS_INIT, LS_Refresh) or is appended
     * (LS_LoadMore).
     */
    public RefreshState refreshState;

    public int pageSize = 20;

    /**
     * Zero-based page to fetch: reset to 0 on first load and refresh, and raised by one on each
     * load-more.
     */
    public int pageIndex = 0;


    public int itemSpacing;

    public int spanCount = 2;

    public int orientation = LinearLayoutManager.VERTICAL;

    public abstract void fetchData();

    public abstract RecyclerView.ViewHolder createViewHolder(int viewType);

    public abstract void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object data);

    public int getItemType(int position) {
        return 0;
    }

    public boolean isLinearLayout() {
        return true;
    }

    public boolean isDecorationDisabled() {
        return false;
    }

    public int getOrientation() {
        return orientation;
    }

    public RecyclerAdapter createAdapter() {
        return null;
    }

    public View getEmptyView() {
        return null;
    }

    public int getItemSpacing() {
        return getResources().getDimensionPixelSize(R.dimen.dimen_div_5);
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * Every load path (first page, refresh, load-more) reaches fetchData through here after
     * setting refreshState and pageIndex.
     */
    public final void loadData(boolean isRefresh) {
        fetchData();
    }


    @Override
    public View createContentView() {
        // Runs inside super.onCreate, so refreshLayout and recyclerView exist before
        // setupRecyclerView uses them.
        refreshLayout = new RefreshLayout(this);

        recyclerView = refreshLayout.getRecyclerView();

        return refreshLayout;
    }

    public void onDataReceived(ArrayList<T> models) {
        onDataLoaded(models);
        // Also closes any loading dialog shown for the request.
        hideLoading();
    }

    public final void onDataLoaded(ArrayList<T> models) {

        if (null != models) {

            if (refreshState == RefreshState.LS_INIT || refreshState == RefreshState.LS_Refresh) {
                items = models;
                adapter.setData(items);
                refreshLayout.completeLoading();
                // A first or refreshed page shorter than pageSize means no more pages. With
                // pageSize 20, 15 items turn load-more off, while 20 items turn it on and clear
                // the no-more state.
                if (models.size() < pageSize) {
                    refreshLayout.setLoadMoreEnabled(false);
                } else {
                    refreshLayout.setLoadMoreEnabled(true);
                    refreshLayout.setNoMore(false);
                }
            } else {
                refreshLayout.completeLoading();
                // On load-more, only an empty page marks the end; a short non-empty page is
                // appended without setting no-more.
                if (models.size() == 0) {
                    refreshLayout.setNoMore(true);
                }
                adapter.addData(models);
            }
            // Re-reads the adapter's list so items matches what is shown after an append.
            items = adapter.getData();

        } else {
            // A null result empties the adapter, while items keeps its previous list.
            adapter.setData(new ArrayList<T>());

        }
        refreshLayout.completeLoading();
    }

    public View createEmptyView() {
        // A custom empty view from getEmptyView is used as is, and emptyRetryView and
        // emptyMessageView then stay null.
        View view = getEmptyView();
        if (view == null) {
            view = inflateLayout(R.layout.empty_view);

            emptyRetryView = (ImageView) view.findViewById(ViewIds.empty_retry_view);
            emptyMessageView = (TextView) view.findViewById(ViewIds.txt_message);
        }

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is set before setupRecyclerView so that one from createAdapter is kept
        // rather than replaced by ItemAdapter; fetching comes last, once the view is ready.
        setAdapter(createAdapter());
        setupRecyclerView();
        loadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the pull-to-refresh indicator when the screen is paused.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void setAdapter(RecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public void loadFirstPage() {
        refreshState = RefreshState.LS_INIT;
        pageIndex = 0;
        loadData(false);
    }


    /**
     * Bridges the generic adapter to the activity's abstract view-type, view-holder and bind
     * methods.
     */
    protected class ItemAdapter extends RecyclerAdapter {

        public ItemAdapter(Context context, ArrayList<?> items) {
            super(context, items);
        }

        @Override
        public int getItemViewType(int position) {
            return getItemType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return BaseRecyclerViewActivity.this.createViewHolder(viewType);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, int position, int itemViewType, Object item) {
            BaseRecyclerViewActivity.this.onBindItem(holder, position, itemViewType, item);
        }
    }

    @SuppressLint("ResourceAsColor")
    public final void setupRecyclerView() {
        refreshLayout.setRefreshListener(this);
        itemSpacing = getItemSpacing();
        orientation = getOrientation();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration drops the cross-fade that DefaultItemAnimator plays when an item
        // is updated in place.
        recyclerView.getItemAnimator().setChangeDuration(0);
        if (isLinearLayout()) { // 列表模式
            if (!isDecorationDisabled()) {
                recyclerView.addItemDecoration(new EdgeSpacingDecoration(itemSpacing));
            }
            // List mode ignores orientation; only the grid below uses getOrientation and
            // getSpanCount.
            FixLinearLayoutManager mLayoutManager = new FixLinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
        } else { // 网格模式
            if (!isDecorationDisabled()) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(getSpanCount(), itemSpacing, false));
            }
            recyclerView.setLayoutManager(new GridLayoutManager(context, getSpanCount(), orientation, false));
        }

        if (adapter == null) {
            // Starts on the current items list, which is empty on the first call.
            adapter = new ItemAdapter(context, items);
        }
        refreshLayout.setAdapter(adapter);
        refreshLayout.setEmptyView(createEmptyView());
    }

    @Override
    public void onRefresh() {
        refreshState = RefreshState.LS_Refresh;
        pageIndex = 0;
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        refreshState = RefreshState.LS_LoadMore;
        // Incremented before fetching, so the second page is requested with pageIndex 1.
        pageIndex++;
        loadData(false);
    }


}
