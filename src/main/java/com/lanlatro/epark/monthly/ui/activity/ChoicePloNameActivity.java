/*
 * Shows a pull-to-refresh list of car parks and opens the monthly-pass application for the park
 * the user taps. initPtr builds a PtrMvpHelper wired to this screen's list and empty view. Through
 * its overrides it supplies the data model, the adapter and the item spacing. The helper is told
 * not to load by itself, so loading is driven from onResume, and onDestroy releases the helper.
 */
package com.lanlatro.epark.monthly.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.monthly.adapter.PloParkAdapter;
import com.lanlatro.epark.monthly.entity.PloNameInfo;
import com.lanlatro.epark.monthly.model.MothlyPlonameListModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * @describe描述: 包月选择车场
 */
public class ChoicePloNameActivity extends BasisActivity {
    @BindView(R.id.monthly_no_data)
    ListNoDataView monthlyNoData;
    @BindView(R.id.monthly_recycler_view)
    PullToRefreshRecyclerView monthlyRecyclerView;
    /**
     * Created in initPtr and null until then, which is why reqLoadData and onDestroy check it.
     */
    private PtrMvpHelper<PloNameInfo> mPtrMvpHelper;
    private PloParkAdapter mAdapter;

    public static void to(Context context) {
        Intent intent = new Intent(context, ChoicePloNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.choicemothlyplonamelayout;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("选择车场", this,  null);
        initPtr();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than at setup means the list is requested on first display and again
        // each time the user returns, for example from the application screen.
        reqLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPtrMvpHelper != null)
            mPtrMvpHelper.onDestroy();
    }

    private void reqLoadData() {
        if (mPtrMvpHelper != null) {
            mPtrMvpHelper.reqLoadData();
        }
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // isLoadData(false) keeps the helper from loading when it is constructed, leaving that to
        // onResume; Mode.BOTH enables both the pull-down and pull-up gestures on the list.
        ptrParamsInfo.IView(this).Context(mContext).ptrListView(monthlyRecyclerView).
                emptyView(monthlyNoData).isLoadData(false).layoutType(1).ptrMode(PullToRefreshBase.Mode.BOTH);
        mPtrMvpHelper = new PtrMvpHelper<PloNameInfo>(ptrParamsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new MothlyPlonameListModel();
            }

            @Override
            public MultiItemTypeAdapter<PloNameInfo> getMultiItemAdapter(Activity context, List<PloNameInfo> params) {
                // The click handler reads the tapped item from getListData by adapter position, so
                // that list and the params given here must stay in the same order.
                mAdapter = new PloParkAdapter(context, params);
                mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        //点击车场
                        MothlyApplyActivity.to(ChoicePloNameActivity.this, mPtrMvpHelper.getListData().get(position),null);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Returning false leaves long presses unhandled.
                        return false;
                    }
                });
                return mAdapter;
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(0, 2);
            }
        };
    }
}
