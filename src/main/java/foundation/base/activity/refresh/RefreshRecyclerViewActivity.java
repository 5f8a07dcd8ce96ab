/*
 * Base screen that shows a paged list in a RecyclerView inside a pull-to-refresh layout, with a
 * status view. onCreate lets a subclass swap in its own adapter; setupRecyclerView then wires the
 * refresh and load-more listeners, the layout manager and the spacing, and beginRefresh starts the
 * first load. Each load path sets refreshState and pageIndex and then calls the subclass's
 * loadItems. The built-in adapter hands view creation, binding and view types back to the
 * activity.
 */
package foundation.base.activity.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.lanlatro.epark.pub.nanjing.R;
import app.res.ViewIds;

import app.widget.recycler.adapter.RecyclerAdapter;
import app.ui.decoration.EdgeSpacingDecoration;
import app.ui.decoration.GridSpacingDecoration;

import foundation.base.activity.BaseActivity;
import foundation.enums.RefreshState;
import foundation.widget.staus.StatusView;

import java.util.ArrayList;

public abstract class RefreshRecyclerViewActivity<T> extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Column count for the grid layout. It is used only when useLinearLayout is overridden to
     * return false.
     */
    public int spanCount = 2;
    public int itemSpacing;
    public RefreshState refreshState;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RecyclerAdapter adapter;
    public int pageSize = 20;
    /**
     * Zero-based page for loadItems. The first load and pull refresh reset it to 0, and each
     * load-more adds one, so two load-mores after a refresh make it 2.
     */
    public int pageIndex = 0;
    public ArrayList<T> dataList = new ArrayList<>();
    public StatusView statusView;
    public int orientation = GridLayoutManager.VERTICAL;

    /**
     * Returns view type 0 for every position by default. The value returned here is what
     * createViewHolder receives as its argument, so override both together.
     */
    public int getItemViewType2(int position) {
        return 0;
    }
    public int getSpanCount() {
        return spanCount;
    }
    public abstract RecyclerView.ViewHolder createViewHolder(int position);

    public abstract void loadItems();

    public boolean isDecorationDisabled() {
        return false;
    }

    @Override
    public View createContentView() {
        View rootLayout = inflateLayout(R.layout.base_refresh_recycleview_layout);
        refreshLayout = rootLayout.findViewById(ViewIds.refresh_layout);
        recyclerView = rootLayout.findViewById(ViewIds.recyclerview);
        statusView = rootLayout.findViewById(ViewIds.multiplestatusview);
        return rootLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A header adapter set here stops setupRecyclerView from creating RefreshAdapter; it is
        // attached to the RecyclerView in its place.
        setAdapter(getHeaderAdapter());
        setupRecyclerView();
        beginRefresh();
        statusView.showLoading();
        statusView.showError();
        statusView.showContent();
    }

    /**
     * Spacing in pixels, taken from a dimension resource. setupRecyclerView reads it once into
     * itemSpacing.
     */
    public int getItemSpacing() {
        return getResources().getDimensionPixelSize(R.dimen.dimen_div_5);
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any pull-to-refresh animation still running when the screen is left.
        refreshLayout.finishRefresh();
    }

    @SuppressLint("ResourceAsColor")
    public final void setupRecyclerView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // These values are read once here. Overrides of getItemSpacing, getOrientation and
        // getSpanCount must be ready before setup, and later field changes do not reach the layout
        // manager or the decorations.
        itemSpacing = getItemSpacing();
        orientation = getOrientation();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.getItemAnimator().setChangeDuration(0L);
        if (useLinearLayout()) {
            if (!isDecorationDisabled()) {
                recyclerView.addItemDecoration(new EdgeSpacingDecoration(itemSpacing));
            }
            LinearLayoutManager manager = new LinearLayoutManager(context);
            // The linear mode is always vertical; the orientation field only affects the grid
            // manager.
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
        } else {
            if (!isDecorationDisabled()) {
                GridSpacingDecoration itemDecoration = new GridSpacingDecoration(getSpanCount(), itemSpacing, false);
                recyclerView.addItemDecoration(itemDecoration);
            }
            GridLayoutManager manager = new GridLayoutManager(context, getSpanCount(), orientation, false);
            recyclerView.setLayoutManager(manager);
        }
        // Built only when onCreate left no header adapter, and it is built over dataList.
        if (adapter == null) {
            adapter = new RefreshAdapter(context, dataList);
        }
        recyclerView.setAdapter(adapter);
    }

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int position, Object data);

    public boolean useLinearLayout() {
        return true;
    }

    public RecyclerAdapter getHeaderAdapter() {
        return null;
    }

    /**
     * LS_INIT lets loadItems tell the first load apart from a pull refresh; both start from page
     * 0.
     */
    public void beginRefresh() {
        refreshState = RefreshState.LS_INIT;
        pageIndex = 0;
        loadData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //刷新
        refreshState = RefreshState.LS_Refresh;
        pageIndex = 0;
        loadData(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        //加载更多
        refreshState = RefreshState.LS_LoadMore;
        // The index is advanced before the load, so loadItems sees the page it should fetch next.
        pageIndex++;
        loadData(false);
    }

    public final void loadData(boolean isInitLoad) {
        loadItems();
    }

    public void setAdapter(RecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Default adapter that forwards view holder creation, binding and view types to the enclosing
     * activity's methods. Subclasses override those methods and never subclass the adapter.
     */
    protected class RefreshAdapter extends RecyclerAdapter {
        public RefreshAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return RefreshRecyclerViewActivity.this.createViewHolder(viewType);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int groupPosition, int position, Object data) {
            RefreshRecyclerViewActivity.this.bindViewHolder(holder, groupPosition, position, data);
        }

        @Override
        public int getItemViewType(int position) {
            return RefreshRecyclerViewActivity.this.getItemViewType2(position);
        }
    }
}
