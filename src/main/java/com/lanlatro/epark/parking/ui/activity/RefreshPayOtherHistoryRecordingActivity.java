/*
 * Shows the pay-for-others history as a pull-to-refresh list. initPresenter links a PtrViewHelper,
 * a PayOtherHistroyRecordModel and a PullToRefreshPresenter to each other, so it needs the bound
 * list and empty views. initData builds the adapter over listData and sets up the RecyclerView.
 * initView installs the callback that copies loaded rows into listData, then asks the presenter
 * for data. These steps must run in that order, because initView uses the helper, the presenter
 * and listData created earlier.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.adapter.rv.payother.PayOtherHistoryAdapterForRv;
import com.lanlatro.epark.parking.model.PayOtherHistroyRecordModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:代缴纳记录历史
 */
public class RefreshPayOtherHistoryRecordingActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {
    @BindView(R.id.pay_other_history_ptr_listview)
    PullToRefreshRecyclerView ptrListViewPayOther;
    @BindView(R.id.pay_other_history_no_data)
    ListNoDataView emptyView;
    private PayOtherHistroyRecordModel model;
    private PtrParamInfo ptrParamInfo;

    /**
     * Backing list shared with the adapter. It is assigned only once, in initData, and is then
     * changed in place, so the adapter keeps seeing the same instance.
     */
    private List<StopRecodeInfoNew> listData;

    //用户的数据和view适配&page管理
    private MultiItemTypeAdapter adapterForRv;

    //停车历史记录数据请求是否加载请求 默认加载
    private boolean isLoadData = true;

    private Bundle bundle;
    private PtrViewHelper ptrViewHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payother_histroy_record;
    }

    @Override
    public void initPresenter() {
        ptrViewHelper = new PtrViewHelper(ptrListViewPayOther,this,emptyView);
        model = new PayOtherHistroyRecordModel();
        mPresenter = new PullToRefreshPresenter(mContext, ptrViewHelper, model);
        // The presenter gets the helper in its constructor and the helper gets the presenter here,
        // so each can call the other.
        ptrViewHelper.setmPresenter(mPresenter);
    }


    @Override
    protected void initData() {
        ptrParamInfo = new PtrParamInfo();
        listData = new ArrayList<>();
        adapterForRv = new PayOtherHistoryAdapterForRv(mContext, listData);

        // Only pull-down from the start of the list is enabled; pulling from the end does nothing.
        ptrListViewPayOther.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        RecyclerView recyclerView = ptrListViewPayOther.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpacingItemDecoration(9, 2, false, true));
        // The click listener is attached before the adapter goes into the RecyclerView, so it is
        // in place before any row binds.
        initItemClick();
        recyclerView.setAdapter(adapterForRv);
    }


    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("代缴记录", this, (View.OnClickListener) this);
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<StopRecodeInfoNew>() {
            @Override
            public void refreshData(List<StopRecodeInfoNew> datas) {
                // Clearing and then calling addAll replaces the whole list on each delivery, so a
                // refresh never appends duplicates. A null datas would throw from addAll.
                listData.clear();
                listData.addAll(datas);
                adapterForRv.notifyDataSetChanged();
            }
        });
        //刷新请求列表数据
        mPresenter.reqPullToRefreshData(null, 1);
    }


    private void initItemClick() {
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other click falls through to default.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

}
