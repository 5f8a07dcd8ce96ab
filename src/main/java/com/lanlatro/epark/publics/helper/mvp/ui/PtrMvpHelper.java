/*
 * Builds a paged pull-to-refresh RecyclerView list on a presenter and model, and subclasses supply
 * the adapter and the model. Construction runs init. It wraps the refresh widget, host view and
 * empty view in a PtrViewHelper, creates the presenter from the subclass model, links the two,
 * sets up the RecyclerView and may request the first page. Loaded pages come back from the
 * presenter through PtrViewHelper.refreshData into an IRefreshAction callback here, which refills
 * listData (the list the adapter holds) and notifies the adapter. PtrParamsInfo is the
 * configuration read throughout, and onDestroy releases the presenter and the context and host
 * view kept in it.
 */
package com.lanlatro.epark.publics.helper.mvp.ui;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.OnDataStateListener;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新封装基类(MVP模式)
 */

public abstract class PtrMvpHelper<T> {
    /**
     * Request parameters for the no-argument and boolean load calls; when null at initData a fresh
     * PtrParamInfo is used instead.
     */
    private PtrParamInfo paramInfo;
    /**
     * Required configuration; init throws IllegalArgumentException when it is null.
     */
    private PtrParamsInfo ptrParamsInfo;
    private PullToRefreshPresenter mPresenter;
    private PtrViewHelper ptrViewHelper;
    private PullToRefreshModel model;
    private MultiItemTypeAdapter adapterForRv;
    private RecyclerView recyclerView;
    /**
     * The one list instance given to the adapter; it is only cleared and refilled, never replaced,
     * so the adapter always sees current contents.
     */
    private List<T> listData;
    private OnDataChangedListener<T> onDataChangedListener;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * paramInfo stays null here until initData substitutes a default PtrParamInfo.
     */
    public PtrMvpHelper(PtrParamsInfo params) {
        ptrParamsInfo = params;
        init();
    }

    public PtrMvpHelper(PtrParamsInfo params, PtrParamInfo paramInfo) {
        ptrParamsInfo = params;
        this.paramInfo = paramInfo;
        init();
    }

    /**
     * initPresenter must run before initData, which sets the page size on mPresenter and registers
     * a callback on ptrViewHelper.
     */
    public void init() {
        if (ptrParamsInfo == null) {
            throw new IllegalArgumentException("ptr mvp builder is null");
        }
        initPresenter();
        initData();
        initView();
    }

    private void initPresenter() {
        ptrViewHelper = new PtrViewHelper(ptrParamsInfo.ptrListView, ptrParamsInfo.iView, ptrParamsInfo.emptyView);
        // Runs inside the superclass constructor, so subclass fields are not yet assigned when
        // getPtrModel and getMultiItemAdapter execute.
        model = getPtrModel();
        mPresenter = new PullToRefreshPresenter(ptrParamsInfo.mContext, ptrViewHelper, model);
        // The view helper and presenter reference each other; until this call, refresh requests on
        // the helper only end the refresh animation.
        ptrViewHelper.setmPresenter(mPresenter);
    }

    private void initData() {
        if (paramInfo == null) {
            paramInfo = new PtrParamInfo();
        }
        mPresenter.setPageSize(ptrParamsInfo.pageSize);

        listData = new ArrayList<>();
        adapterForRv = getMultiItemAdapter(ptrParamsInfo.mContext, listData);

        // Overrides the BOTH mode that the PtrViewHelper constructor set, so ptrMode
        // (PULL_FROM_START by default) is the mode in effect.
        setPtrMode(ptrParamsInfo.ptrMode);

        // ptrListView must be non-null; the RecyclerView is the widget's inner refreshable view.
        recyclerView = ptrParamsInfo.ptrListView.getRefreshableView();
        setLayoutManager();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterForRv);
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }


        // Presenter results arrive here: the list contents are replaced, the listener is told,
        // then the adapter redraws.
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<T>() {
            @Override
            public void refreshData(List<T> datas) {
                onChangeData(datas);
                adapterForRv.notifyDataSetChanged();
            }
        });

        // The first page uses isFirst true, which becomes loading type 1.
        if (ptrParamsInfo.isLoadData) {
            reqLoadData(paramInfo);
        }
    }

    public List<T> getListData() {
        return listData;
    }

    /**
     * datas must be a different list from listData, because clear runs first; passing
     * getListData() back would leave it empty.
     */
    private void onChangeData(List<T> datas) {
        listData.clear();
        listData.addAll(datas);
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged(listData);
        }
    }

    /**
     * 刷新数据
     *
     * @param datas
     */
    public void refreshData(List<T> datas) {
        // A null argument keeps the current data and only redraws the adapter.
        if (datas != null) {
            onChangeData(datas);
        }
        adapterForRv.notifyDataSetChanged();
    }

    /**
     * 不改变list数据，仅刷新
     */
    public void refreshData() {
        if (adapterForRv != null) {
            adapterForRv.notifyDataSetChanged();
        }
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Goes through onChangeData, so the data-changed listener also receives the now empty
        // list.
        refreshData(new ArrayList<T>());
    }


    /** --------------------------------Data--------------------------------------- */
    public void testData() {
        if (mPresenter != null) {
            mPresenter.testData();
        }
    }

    /**
     * init view deal
     */
    private void initView() {

    }

    /**
     * 根据参数 定制布局效果
     */
    private void setLayoutManager() {
        // A layoutType other than the three constants leaves layoutManager null, and the
        // RecyclerView is then given no layout manager.
        if (ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_LINEAR) {
            layoutManager = new LinearLayoutManager(ptrParamsInfo.mContext, RecyclerView.VERTICAL, false);

        } else if (ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_GRID) {
            layoutManager = new GridLayoutManager(ptrParamsInfo.mContext, ptrParamsInfo.spanCount);
            // Subclass hook, called during construction, for extra grid setup such as span sizes.
            setCusGridManager(((GridLayoutManager) layoutManager));

        } else if (ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_STAGGERED_GRID) {
            layoutManager = new StaggeredGridLayoutManager(ptrParamsInfo.spanCount, RecyclerView.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * #GridLayout 自定义布局
     *
     * @param gridLayoutManager
     */
    public void setCusGridManager(GridLayoutManager gridLayoutManager) {

    }


    /** -----------------------------本类对外公共调用设置接口-------------------------------*/

    /**
     * 下拉、下拉 刷新状态控制
     *
     * @param mode
     */
    public void setPtrMode(PullToRefreshBase.Mode mode) {
        ptrParamsInfo.ptrListView.setMode(mode);
    }

    /**
     * RecyclerView Item 点击事件
     *
     * @param onItemClickListener
     */
    public void setItemClick(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        // Applies to the adapter created in initData.
        adapterForRv.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 刷新数据或者获取数据时  附带必传数据 根据实际项目需求是否实现此接口
     *
     * @param iPtrExtraData
     */
    public void setPtrExtraData(IRefreshActionListener iPtrExtraData) {
        // Forwards to the presenter, so it must be called before onDestroy clears mPresenter.
        mPresenter.setiPtrExtraData(iPtrExtraData);
    }

    /**
     * 数据更改监听
     *
     * @param listener
     */
    public void setOnDataChangedListener(OnDataChangedListener<T> listener) {
        this.onDataChangedListener = listener;
    }

    /**
     * 获取空等数据时反馈状态数据
     *
     * @param listener
     */
    public void setOnDataStateListener(OnDataStateListener listener) {
        mPresenter.setOnDataStateListener(listener);
    }


    /**
     * RecyclerView divider
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Default is no divider; a non-null override is added once while initData runs.
        return null;
    }

    /**
     * 加载数据
     */
    public void reqLoadData() {
        // Each load overload ends in reqPullToRefreshData: isFirst true maps to type 1 and false
        // to 2, while pull gestures in PtrViewHelper send 2 (down) and 3 (up).
        reqLoadData(paramInfo);
    }

    public void reqLoadData(boolean isFirst) {
        reqLoadData(paramInfo, isFirst);
    }

    public void reqLoadData(PtrParamInfo ptrParamInfo) {
        reqLoadData(ptrParamInfo, true);
    }

    public void reqLoadData(PtrParamInfo ptrParamInfo, boolean isFirst) {
        ptrViewHelper.reqPullToRefreshData(ptrParamInfo, isFirst ? 1 : 2);
    }

    /**
     * 防止引用内存泄漏
     */
    public void onDestroy() {
        // After this, methods that read ptrParamsInfo or mPresenter without a null check cannot be
        // used.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;

        ptrParamsInfo.iView = null;
        ptrParamsInfo.mContext = null;
        ptrParamsInfo = null;
    }

    /**
     * 设置原始模式
     *
     * @param model
     */
    public void setPtrModel(PullToRefreshModel model) {
        // Only stores the field; the presenter already received its model in initPresenter and
        // keeps that one.
        this.model = model;
    }




    /** -----------------------------子类 必须实现部分-------------------------------*/

    /**
     * 重写实现此方法    获取实际的Adapter  使用MultiItemTypeAdapter 来支持多种布局
     *
     * @return
     */
    public abstract MultiItemTypeAdapter<T> getMultiItemAdapter(Activity context, List<T> list);

    /**
     * 重写实现此方法     获取实际的 PtrModel 实现列表的属性值 加载模块
     *
     * @return
     */
    public abstract PullToRefreshModel getPtrModel();



    /** -----------------------------PtrMvpHelper 内部参数 及接口-------------------------------*/

    /** 封装所有参数 及初始化所需对象 */
    public static final class PtrParamsInfo {
        /**
         * Values for layoutType, chosen in setLayoutManager.
         */
        public static final int TYPE_LAYOUT_LINEAR = 1;
        public static final int TYPE_LAYOUT_GRID = 2;
        public static final int TYPE_LAYOUT_STAGGERED_GRID = 3;

        public Activity mContext;
        public PullToRefreshRecyclerView ptrListView;
        public ListNoDataView emptyView;
        public IView iView;
        public int layoutType = TYPE_LAYOUT_LINEAR;
        /**
         * Used only by the grid and staggered layouts; with the default 1 a grid shows a single
         * column.
         */
        public int spanCount = 1;
        /**
         * When false, nothing loads until a reqLoadData call or a pull gesture.
         */
        public boolean isLoadData = true;
        public int pageSize = 20;
        public PullToRefreshBase.Mode ptrMode;

        public PtrParamsInfo() {
            // Copied to the refresh widget by setPtrMode during initData.
            ptrMode = PullToRefreshBase.Mode.PULL_FROM_START;
        }

        /**
         * Each setter returns this so the configuration can be chained.
         */
        public PtrParamsInfo IView(IView iView) {
            this.iView = iView;
            return this;
        }
        public PtrParamsInfo Context(Activity mContext) {
            this.mContext = mContext;
            return this;
        }
        public PtrParamsInfo ptrListView(PullToRefreshRecyclerView ptrListView) {
            this.ptrListView = ptrListView;
            return this;
        }
        public PtrParamsInfo emptyView(ListNoDataView emptyView) {
            this.emptyView = emptyView;
            return this;
        }
        public PtrParamsInfo layoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }
        public PtrParamsInfo spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }
        public PtrParamsInfo pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }
        public PtrParamsInfo isLoadData(boolean isLoadData) {
            this.isLoadData = isLoadData;
            return this;
        }
        public PtrParamsInfo ptrMode(PullToRefreshBase.Mode ptrMode) {
            this.ptrMode = ptrMode;
            return this;
        }
    }

    /** 数据更改监听 */
    public interface OnDataChangedListener<T> {
        /**
         * Receives the helper's own listData after each replacement, not a copy.
         */
        void onDataChanged(List<T> list);
    }
}
