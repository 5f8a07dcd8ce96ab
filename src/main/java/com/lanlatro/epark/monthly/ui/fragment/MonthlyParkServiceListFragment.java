/*
 * Lists the user's monthly-parking services as a paged pull-to-refresh list. Rows come from
 * MonthlyParkListModel. initView builds a PtrMvpHelper, and onResume reloads it each time. Tapping
 * a row finds its MothlyBean through the adapter that the helper created and opens
 * ParkMothlyDetailActivity. The submit button does not open a screen straight away: it first calls
 * the presenter's auth check, and onGetAuthCheckResult then either opens plot selection or shows a
 * message.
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
import com.lanlatro.epark.monthly.adapter.MonthlyParkServiceAdapter;
import com.lanlatro.epark.monthly.entity.MothlyBean;
import com.lanlatro.epark.monthly.model.MonthlyParkListModel;
import com.lanlatro.epark.monthly.ui.activity.ChoicePloNameActivity;
import com.lanlatro.epark.monthly.ui.activity.ParkMothlyDetailActivity;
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
 * 停车服务
 */
public class MonthlyParkServiceListFragment extends BasisFragment<UserAuthPresenter> implements View.OnClickListener, UserAuthContract.IViewSub {
    /**
     * Assigned when the helper calls getMultiItemAdapter; the row-click handler reads items from
     * it and treats null as nothing to show.
     */
    private MonthlyParkServiceAdapter mAdapter;
    /**
     * Built once in initPtr; onResume and onDestroy only act on it when it is non-null.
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
        // The presenter receives this fragment as its view, which is why the class implements
        // UserAuthContract.IViewSub.
        mPresenter = new UserAuthPresenter(mContext, this,
                new UserAuthModel());
    }

    @Override
    protected void initData() {
    }

    @BindView(R.id.monthly_street_information_layout)
    View MSIL;

    @Override
    public void initView(View view) {
        // The street-information entry is hidden here, while the submit button stays visible so
        // the user can start a new service.
        MSIL.setVisibility(View.GONE);
        // Builds the helper before the empty message is set, unlike the record fragment; neither
        // step depends on the other.
        initPtr();
        mNoDataView.setContent("您还没有办理过包月服务", true);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list, so a service added or changed elsewhere shows up when the
        // user returns.
        reqLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initPtr has run.
        if (mPtrMvpHelper != null) {
            mPtrMvpHelper.onDestroy();
        }
    }

    /*分页接口*/
    private void reqLoadData() {
        // Calls made before the helper exists do nothing instead of throwing.
        if (mPtrMvpHelper != null) {
            mPtrMvpHelper.reqLoadData();
        }
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // Mode.BOTH turns on both refresh and load-more gestures; the data itself is requested
        // from onResume.
        ptrParamsInfo.IView(this).Context(mContext).ptrListView(mPtrRecyclerView).emptyView(mNoDataView)
                .isLoadData(false).layoutType(1).ptrMode(PullToRefreshBase.Mode.BOTH);
        mPtrMvpHelper = new PtrMvpHelper<MothlyBean>(ptrParamsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new MonthlyParkListModel();
            }

            @Override
            public MultiItemTypeAdapter<MothlyBean> getMultiItemAdapter(Activity context, List<MothlyBean> params) {
                // Stored before it is returned because the item-click listener below reads rows
                // through it.
                mAdapter = new MonthlyParkServiceAdapter(context, params, new MonthlyParkServiceAdapter.OnMonthlyClickListener() {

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
                // Example: with 2 services loaded, positions 0 and 1 open details, while -1 or 2
                // are ignored.
                if (mAdapter != null && position >= 0 && mAdapter.getListCount() > position) {
                    MothlyBean info = mAdapter.getListItem(position);
                    Log.e("onItemClick: ", "" + (info == null));

                    ParkMothlyDetailActivity.to(mContext, info);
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
                // Only starts the check; the follow-up navigation happens in onGetAuthCheckResult.
                mPresenter.getAuthCheck();
                break;
        }
    }

    @Override
    public void onReqAuthCheckResult(UserAuthInfo result) {

    }

    @Override
    public void onGetAuthCheckResult(UserAuthInfo result) {
        // Any non-null result counts as a passed check; only a null result shows the message.
        boolean isverifyflag = result != null;
        if (isverifyflag) {
            ChoicePloNameActivity.to(mContext);
        } else {
            showMsg("请在“我的”页面点击去认证完成实人认证");
        }
    }
}
