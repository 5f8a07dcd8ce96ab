/*
 * Lists monthly services as a paged pull-to-refresh list, using MonthlyListModel built with no
 * type argument. initView builds a PtrMvpHelper and hides the submit button, and onResume reloads
 * the list. Two paths lead to MonthlyServiceDetailsActivity with the same MonthlyInfo: the
 * adapter's own per-row callback and the helper's item-click listener. The only view click handled
 * here is the street-information entry, which opens a web page.
 */
package com.lanlatro.epark.monthly.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MonthlyInfo;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.monthly.adapter.MonthlyServiceAdapter;
import com.lanlatro.epark.monthly.model.MonthlyListModel;
import com.lanlatro.epark.monthly.ui.activity.MonthlyServiceDetailsActivity;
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

public class MonthlyServiceListFragment extends BasisFragment implements View.OnClickListener {
    /**
     * Assigned in getMultiItemAdapter; the item-click listener uses it to turn a position into a
     * MonthlyInfo.
     */
    private MonthlyServiceAdapter mAdapter;
    private PtrMvpHelper<MonthlyInfo> mPtrMvpHelper;
    @BindView(R.id.monthly_no_data)
    ListNoDataView mNoDataView;
    @BindView(R.id.monthly_recycler_view)
    PullToRefreshRecyclerView mPtrRecyclerView;
    /**
     * Bound only so initView can hide it; it is not in the click annotation below.
     */
    @BindView(R.id.card_ok)
    View card_ok;

    @Override
    public int getLayoutId() {
        return R.layout.nj_fragment_monthly_service_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(View view) {
        // initPtr runs before the button is hidden, and both steps need the bound views to be
        // present.
        initPtr();
        card_ok.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes.
        reqLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check allows destroy when the helper was never created.
        if (mPtrMvpHelper != null) {
            mPtrMvpHelper.onDestroy();
        }
    }

    /*分页接口*/
    private void reqLoadData() {
        // Does nothing until initPtr has created the helper.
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
                // With no type argument, the model's own default list type is used, unlike the
                // voucher list, which passes TYPE_PAYMENT_VOUCHER.
                return new MonthlyListModel();
            }

            @Override
            public MultiItemTypeAdapter<MonthlyInfo> getMultiItemAdapter(Activity context, List<MonthlyInfo> params) {
                // Unlike the other list fragments, this adapter callback opens the details screen
                // itself, in addition to the row-click listener below.
                mAdapter = new MonthlyServiceAdapter(context, params, new MonthlyServiceAdapter.OnMonthlyClickListener() {

                    @Override
                    public void onMonthlyClick(MonthlyInfo infos) {
                        MonthlyServiceDetailsActivity.to(mContext, infos);
                    }
                });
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
                // Example: with 5 services, positions 0 to 4 open details, and -1 or 5 are
                // ignored.
                if (mAdapter != null && position >= 0 && mAdapter.getListCount() > position) {
                    MonthlyInfo info = mAdapter.getListItem(position);
                    MonthlyServiceDetailsActivity.to(mContext, info);
                }
            }
        });
    }

    /**
     * Only the street-information entry is connected to this handler, so other ids never arrive
     * here.
     */
    @OnClick(R.id.monthly_street_information_layout)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.monthly_street_information_layout:
                // Opens the fixed street-information page in the app's web view screen.
                WebViewActivity.to(mContext, "http://wechat.city-parking.example/wechat/streetInformation.html");
                break;
        }
    }
}
