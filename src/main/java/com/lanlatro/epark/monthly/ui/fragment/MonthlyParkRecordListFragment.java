/*
 * Shows the user's monthly-parking payment records as a paged pull-to-refresh list. Rows come from
 * MonthlyParkRecordListModel. initView builds a PtrMvpHelper once, and every onResume asks that
 * helper to reload. The helper creates the adapter through getMultiItemAdapter, which also stores
 * it in mAdapter so the row-click listener can look up the tapped MothlyBean and open
 * MonthlyApplyRecordDetail. The class also implements the user-auth view contract, so an
 * auth-check result leads either to plot selection or to a message.
 */
package com.lanlatro.epark.monthly.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.auth.interfaces.UserAuthContract;
import com.lanlatro.epark.auth.model.UserAuthModel;
import com.lanlatro.epark.auth.presenter.UserAuthPresenter;
import com.lanlatro.epark.entity.UserAuthInfo;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.monthly.adapter.MonthlyParkServiceRecordAdapter;
import com.lanlatro.epark.monthly.entity.MothlyBean;
import com.lanlatro.epark.monthly.model.MonthlyParkRecordListModel;
import com.lanlatro.epark.monthly.ui.activity.ChoicePloNameActivity;
import com.lanlatro.epark.monthly.ui.activity.MonthlyApplyRecordDetail;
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

/**
 * Uses the same layout as MonthlyParkServiceListFragment but hides its street-information entry
 * and submit button, so the list is the only visible content.
 */
public class MonthlyParkRecordListFragment extends BasisFragment<UserAuthPresenter> implements View.OnClickListener, UserAuthContract.IViewSub {
    /**
     * Set only inside getMultiItemAdapter, so it stays null until the helper has built the
     * adapter; the row-click handler checks for that.
     */
    private MonthlyParkServiceRecordAdapter mAdapter;
    /**
     * Created in initPtr; onResume and onDestroy reach the list only through this field.
     */
    private PtrMvpHelper<MothlyBean> mPtrMvpHelper;
    @BindView(R.id.monthly_no_data)
    ListNoDataView mNoDataView;
    @BindView(R.id.monthly_recycler_view)
    PullToRefreshRecyclerView mPtrRecyclerView;
    @BindView(R.id.card_ok)
    View submit;

    @Override
    public int getLayoutId() {
        return R.layout.nj_fragment_monthly_service_list;
    }

    @Override
    public void initPresenter() {
        mPresenter = new UserAuthPresenter(mContext, this,
                new UserAuthModel());
    }

    @Override
    protected void initData() {

    }

    @BindView(R.id.monthly_street_information_layout)
    View MSIL;

    /**
     * Every bound view is used here, so the view binding must already be done when this runs, or
     * the first setVisibility call throws.
     */
    @Override
    public void initView(View view) {
        MSIL.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
        mNoDataView.setContent("您还没有缴费凭证记录", true);
        initPtr();
    }

    /**
     * Reloads on every resume, not just the first, so the list is fresh again after the user comes
     * back from a detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        reqLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets destroy run safely even if initView never ran and the helper was
        // never created.
        if (mPtrMvpHelper != null) {
            mPtrMvpHelper.onDestroy();
        }
    }

    /*分页接口*/
    private void reqLoadData() {
        // If the helper does not exist yet, a resume does nothing instead of throwing.
        if (mPtrMvpHelper != null) {
            mPtrMvpHelper.reqLoadData();
        }
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // Connects the helper to this fragment, the list view and the empty-state view; Mode.BOTH
        // turns on both pull-down and pull-up in the refresh library, and the first load comes
        // from onResume.
        ptrParamsInfo.IView(this).Context(mContext).ptrListView(mPtrRecyclerView).emptyView(mNoDataView)
                .isLoadData(false).layoutType(1).ptrMode(PullToRefreshBase.Mode.BOTH);
        mPtrMvpHelper = new PtrMvpHelper<MothlyBean>(ptrParamsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new MonthlyParkRecordListModel();
            }

            @Override
            public MultiItemTypeAdapter<MothlyBean> getMultiItemAdapter(Activity context, List<MothlyBean> params) {
                // The adapter is kept in mAdapter before it is returned because the row-click
                // listener below reads items from it; row taps are handled by that listener, not
                // by this callback.
                mAdapter = new MonthlyParkServiceRecordAdapter(context, params, new MonthlyParkServiceRecordAdapter.OnMonthlyClickListener() {

                    @Override
                    public void onMonthlyClick(MothlyBean infos) {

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
                // Ignores positions outside the current list: with 3 rows loaded, positions -1 and
                // 3 do nothing and 0 to 2 open a record.
                if (mAdapter != null && position >= 0 && mAdapter.getListCount() > position) {
                    MothlyBean info = mAdapter.getListItem(position);
                    Log.e("onItemClick: ", "" + (info == null));

                    // Hands the tapped record to the detail screen.
                    MonthlyApplyRecordDetail.to(mContext, info);
                }
            }
        });
    }

    @OnClick({R.id.monthly_street_information_layout, R.id.card_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.monthly_street_information_layout:
                WebViewActivity.to(mContext, "http://wechat.city-parking.example/wechat/streetInformation.html");
                break;

            case R.id.card_ok:
                // Opens plot selection directly, with no auth check first.
                ChoicePloNameActivity.to(mContext);
                break;
        }
    }

    @Override
    public void onReqAuthCheckResult(UserAuthInfo result) {

    }

    @Override
    public void onGetAuthCheckResult(UserAuthInfo result) {
        // The only test is whether the result is present; any non-null UserAuthInfo counts as
        // verified.
        boolean isverifyflag = result != null;
        if (isverifyflag) {
            ChoicePloNameActivity.to(mContext);
        } else {
            showMsg("请在“我的”页面点击去认证完成实人认证");
        }
    }
}
