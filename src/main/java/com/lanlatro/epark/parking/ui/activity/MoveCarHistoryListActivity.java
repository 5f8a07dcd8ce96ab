/*
 * Lists the user's past move-car submissions in a pull-to-refresh recycler view, with an
 * empty-state view, and both pull directions enabled. initView sets the header and builds a
 * PtrMvpHelper subclass. That subclass supplies HistoryListModel_MoveCar as the model, no item
 * decoration, and an adapter whose item clicks open MovedCarDetailActivity for the tapped entry.
 * initData and initPresenter do nothing.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.HistoryListAdapter_MoveCar;
import com.lanlatro.epark.parking.entity.HistoryItemInfo_MoveCar;
import com.lanlatro.epark.parking.model.HistoryListModel_MoveCar;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MoveCarHistoryListActivity extends BasisActivity {

    @BindView(R.id.monthly_recycler_view)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.monthly_no_data)
    ListNoDataView nodata;
    private PtrParamInfo mPtrParamInfo;
    private PtrMvpHelper ptrMvpHelper;
    private HistoryListAdapter_MoveCar mAdapter;

    /**
     * Plain start with no extras; the list takes no input from the caller.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, MoveCarHistoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_movecar_history;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("提交记录", this, null);
        initPtr();
    }


    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // Kept in a field, so this activity holds the same paging-parameter object that the helper
        // is given.
        mPtrParamInfo = new PtrParamInfo();
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(pullToRefreshRecyclerView)
                .emptyView(nodata)
                .isLoadData(true)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        ptrMvpHelper = new PtrMvpHelper<HistoryItemInfo_MoveCar>(ptrParamsInfo, mPtrParamInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                return new HistoryListModel_MoveCar();
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return null;
            }

            @Override
            public MultiItemTypeAdapter<HistoryItemInfo_MoveCar> getMultiItemAdapter(Activity context, List<HistoryItemInfo_MoveCar> params) {
                // Stored in mAdapter each time the helper asks for an adapter, replacing any
                // earlier one.
                mAdapter = new HistoryListAdapter_MoveCar(context, params);
                mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Indexes the params list the adapter was built with, so position must
                        // fall within that list; the matching entry goes to the detail screen.
                        MovedCarDetailActivity.to(MoveCarHistoryListActivity.this, params.get(position));
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Returning false leaves long presses unhandled.
                        return false;
                    }
                });
                return mAdapter;
            }
        };
    }


}
