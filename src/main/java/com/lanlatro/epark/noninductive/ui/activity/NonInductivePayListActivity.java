/*
 * Screen that lists the user's bound cars in a pull-to-refresh recycler view, with an empty-state
 * view when there are none. initView sets the title and calls initPtr, which builds a
 * PtrMvpHelper. The helper gets its data from NonInductivePayListModel, its rows from
 * NonInductivePayListAdapter and its spacing from SpacingItemDecoration. The helper is told not to
 * load on setup, so each onResume triggers the load instead. Tapping a row opens
 * NonInductivePayOpenActivity, and onDestroy releases the helper.
 */
package com.lanlatro.epark.noninductive.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.noninductive.adapter.NonInductivePayListAdapter;
import com.lanlatro.epark.noninductive.model.NonInductivePayListModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class NonInductivePayListActivity extends BasisActivity {

    @BindView(R.id.noninductive_pay_recycler_view)
    PullToRefreshRecyclerView mPtrRecyclerView;
    @BindView(R.id.noninductive_pay_no_data)
    ListNoDataView mNoDataView;

    /**
     * Created in initPtr during initView and null before that, which is why reqLoadData and
     * onDestroy check it.
     */
    private PtrMvpHelper<BindCarInfo> mPtrMvpHelper;
    /**
     * Assigned only when the helper asks for its adapter, so the click handler must check it for
     * null.
     */
    private NonInductivePayListAdapter mAdapter;

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, NonInductivePayListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_activity_noninductive_pay_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("无感支付", this, true, null);

        initPtr();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one, because initPtr turns off the helper's
        // own initial load with isLoadData(false).
        reqLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPtrMvpHelper != null) {
            mPtrMvpHelper.onDestroy();
        }
    }

    private void reqLoadData() {
        if (mPtrMvpHelper != null) {
            mPtrMvpHelper.reqLoadData();
        }
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // PULL_FROM_START allows pull-down refresh only, with no load-more from the end, and
        // layoutType(1) is passed to the helper as given.
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(mPtrRecyclerView)
                .emptyView(mNoDataView)
                .isLoadData(false)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mPtrMvpHelper = new PtrMvpHelper<BindCarInfo>(ptrParamsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new NonInductivePayListModel();
            }

            @Override
            public MultiItemTypeAdapter<BindCarInfo> getMultiItemAdapter(Activity context, List<BindCarInfo> list) {
                mAdapter = new NonInductivePayListAdapter(context, list);
                return mAdapter;
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);
            }

        };
        //点击事件
        mPtrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                super.onItemClick(view, viewHolder, position);
                // Rejects a stale or out-of-range position: with 3 items, positions 0 to 2 pass,
                // while 3 or -1 are ignored.
                if (mAdapter != null && position >= 0 && mAdapter.getListCount() > position) {
                    BindCarInfo bindCarInfo = mAdapter.getListItem(position);

                    NonInductivePayOpenActivity.to(NonInductivePayListActivity.this);
                }
            }
        });

    }

}
