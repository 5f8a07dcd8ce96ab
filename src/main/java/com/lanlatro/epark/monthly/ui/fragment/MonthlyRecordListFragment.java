/*
 * Shows payment-voucher records as a paged pull-to-refresh list. The model is MonthlyListModel,
 * created with TYPE_PAYMENT_VOUCHER. initView builds a PtrMvpHelper and onResume reloads it. The
 * helper creates a MonthlyRecordAdapter, which is stored so the row-click listener can fetch the
 * tapped MonthlyInfo and open MonthlyRecordDetailsActivity. This fragment has no presenter and no
 * buttons.
 */
package com.lanlatro.epark.monthly.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MonthlyInfo;
import com.lanlatro.epark.monthly.adapter.MonthlyRecordAdapter;
import com.lanlatro.epark.monthly.model.MonthlyListModel;
import com.lanlatro.epark.monthly.ui.activity.MonthlyRecordDetailsActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/*缴费记录*/
public class MonthlyRecordListFragment extends BasisFragment {
    /**
     * Null until the helper calls getMultiItemAdapter; the click handler checks for that before
     * reading rows.
     */
    private MonthlyRecordAdapter mAdapter;
    private PtrMvpHelper<MonthlyInfo> mPtrMvpHelper;
    @BindView(R.id.monthly_no_data)
    ListNoDataView mNoDataView;
    @BindView(R.id.monthly_recycler_view)
    PullToRefreshRecyclerView mPtrRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.mothly_road_record;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(View view) {
        // The helper is created before the empty message is set, and both bound views must be
        // available by this point.
        initPtr();
        mNoDataView.setContent("您还没有缴费凭证记录", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is up to date again when the user returns from a
        // record's details.
        reqLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets destroy run even if the helper was never built.
        if (mPtrMvpHelper != null) {
            mPtrMvpHelper.onDestroy();
        }
    }

    /*分页接口*/
    private void reqLoadData() {
        if (mPtrMvpHelper != null) {
            mPtrMvpHelper.reqLoadData();
        }
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        ptrParamsInfo.IView(this).Context(mContext).ptrListView(mPtrRecyclerView).emptyView(mNoDataView)
                .isLoadData(false).layoutType(1).ptrMode(PullToRefreshBase.Mode.BOTH);
        mPtrMvpHelper = new PtrMvpHelper<MonthlyInfo>(ptrParamsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                // The TYPE_PAYMENT_VOUCHER argument is what makes this list show voucher records,
                // while MonthlyServiceListFragment builds the same model class with no argument.
                return new MonthlyListModel(MonthlyListModel.TYPE_PAYMENT_VOUCHER);
            }

            @Override
            public MultiItemTypeAdapter<MonthlyInfo> getMultiItemAdapter(Activity context, List<MonthlyInfo> params) {
                // No per-row click callback is passed in; row taps go only through the
                // setItemClick listener below.
                mAdapter = new MonthlyRecordAdapter(context, params);
                return mAdapter;
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);
            }
        };
        mPtrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Out-of-range positions are ignored: with 4 records, only positions 0 to 3 open
                // details.
                if (mAdapter != null && position >= 0 && mAdapter.getListCount() > position) {
                    MonthlyInfo info = mAdapter.getListItem(position);
                    MonthlyRecordDetailsActivity.to(mContext, info);
                }
            }
        });
    }
}
