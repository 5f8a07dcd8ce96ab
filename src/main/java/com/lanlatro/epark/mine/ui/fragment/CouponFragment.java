/*
 * Shows a pull-to-refresh list of coupons and reports a result to the hosting activity when it was
 * opened with an "extra_price" extra. initView copies orderid and sectionid into the request
 * parameters, so initData must have filled them first. It then builds a PtrMvpHelper that loads
 * through CouponListModel and renders rows through getAdapter. handleCouponData sets the activity
 * result right after setup and again on every data change. Picking a coupon goes through
 * handleSelectCoupon, which sets the chosen coupon as the result and finishes the activity.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.mine.adapter.CouponAdapterForRv;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.model.CouponListModel;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Description :优惠券
 */
public class CouponFragment extends BasisFragment<PullToRefreshPresenter> {
    /**
     * Created in initView; handleCouponData, handleSelectCoupon and onDestroy all dereference it,
     * so they require initView to have run.
     */
    public PtrMvpHelper<ResCouponEntity> mPtrMvpHelper;
    @BindView(R.id.ptr_mcoupon)
    PullToRefreshRecyclerView ptrCoupon;
    @BindView(R.id.coupon_no_data)
    ListNoDataView emptyView;
    /**
     * Read from the activity intent in initData; null when the launching intent carries no such
     * extras.
     */
    String orderid, sectionid;

    /**
     * Asks Subclass.getObject for an instance and falls back to a plain CouponFragment only when
     * that yields null.
     */
    public static CouponFragment get() {
        CouponFragment fragment = Subclass.getObject(CouponFragment.class);
        if (fragment == null) {
            fragment = new CouponFragment();
        }
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_coupon;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        orderid = getActivity().getIntent().getStringExtra("orderid");
        sectionid = getActivity().getIntent().getStringExtra("sectionid");
    }

    @Override
    public void initView(View view) {
        final PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo paramInfo = new PtrParamInfo();
        // Copied only when present, so without the extra couponParamPrice keeps whatever
        // PtrParamInfo starts with.
        String productPrice = getActivity().getIntent().getStringExtra("extra_price");
        if (productPrice != null) {
            paramInfo.couponParamPrice = productPrice;
        }
        paramInfo.orderid = orderid;
        paramInfo.sectionid = sectionid;
        // Subclass hook, called after price, orderid and sectionid are set and before the helper
        // receives paramInfo, so an override can still change the request.
        initPtrParamInfo(paramInfo);
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrCoupon)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPtrMvpHelper = new PtrMvpHelper<ResCouponEntity>(ptrParamsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new CouponListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResCouponEntity> getMultiItemAdapter(Activity context, List<ResCouponEntity> params) {
                return getAdapter(context, params);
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
                handleItemClick(view, holder, position);
            }
        });
        // Called before any load has finished, so the activity already has a result (count 0 when
        // the list is still empty) if the user leaves early.
        handleCouponData();
        mPtrMvpHelper.setOnDataChangedListener(new PtrMvpHelper.OnDataChangedListener<ResCouponEntity>() {
            @Override
            public void onDataChanged(List<ResCouponEntity> list) {
                handleCouponData();
            }
        });
    }

    /**
     * Returns without touching the result when no price was passed. Otherwise the result is -1
     * (RESULT_OK) only when a preselected coupon id is given, the list is non-empty, and the
     * matching entry is missing or not usable; every other case gives 0 (RESULT_CANCELED).
     * Example: preselected "A" with the list [A (unusable), B] gives -1; with no preselected id it
     * gives 0.
     */
    protected void handleCouponData() {
        String price = getActivity().getIntent().getStringExtra("extra_price");
        if (TextUtils.isEmpty(price)) {
            return;
        }
        final Intent intent = new Intent();
        List<ResCouponEntity> listData = mPtrMvpHelper.getListData();
        // Counts every loaded entry, not just usable ones, and uses 0 when the helper has no list
        // yet.
        int usableCount = listData != null ? listData.size() : 0;
        intent.putExtra("result_coupon_count", usableCount);
        String selectCouponId = getActivity().getIntent().getStringExtra("extra_select_coupon_id");
        if (!TextUtils.isEmpty(selectCouponId) && listData != null && !listData.isEmpty()) {
            boolean isUsable = false;
            for (ResCouponEntity entity : listData) {
                // Only the first entry whose couponno matches decides isUsable; isUsable stays
                // false when none matches.
                if (selectCouponId.equals(entity.couponno)) {
                    isUsable = entity.isUsable();
                    break;
                }
            }
            if (!isUsable) {
                mContext.setResult(-1, intent);
                return;
            }
        }
        mContext.setResult(0, intent);
    }

    @Override
    public void onDestroy() {
        // The helper is released before the base class tears the fragment down.
        mPtrMvpHelper.onDestroy();
        super.onDestroy();
    }

    /**
     * Empty by default; subclasses override it to add request parameters.
     */
    protected void initPtrParamInfo(PtrParamInfo paramInfo) {

    }


    /**
     * Empty by default; row clicks do nothing unless a subclass overrides this.
     */
    protected void handleItemClick(android.view.View view, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * "extra_show_select" defaults to true. When it is false the adapter gets a null listener, so
     * tapping a coupon never reaches handleSelectCoupon. The preselected id is passed on to the
     * adapter.
     */
    protected MultiItemTypeAdapter<ResCouponEntity> getAdapter(Activity activity, List<ResCouponEntity> params) {
        Intent intent = getActivity().getIntent();
        String selectCouponId = intent.getStringExtra("extra_select_coupon_id");
        boolean showSelect = intent.getBooleanExtra("extra_show_select", true);
        CouponAdapterForRv.OnSelectCouponListener listener = null;
        if (showSelect) {
            listener = new CouponAdapterForRv.OnSelectCouponListener() {
                @Override
                public void onSelectCoupon(ResCouponEntity entity) {
                    handleSelectCoupon(entity);
                }
            };
        }
        return new CouponAdapterForRv(activity, params, selectCouponId, listener);
    }

    /**
     * Always logs the analytics event first. With a price, it returns RESULT_OK with the list size
     * and finishes the activity. result_coupon is included only when the tapped coupon differs
     * from the preselected one, so re-tapping the current coupon returns no coupon. Without a
     * price, it opens the parking screen with the shown message instead.
     */
    protected void handleSelectCoupon(ResCouponEntity entity) {
        String price = getActivity().getIntent().getStringExtra("extra_price");
        String selectCouponId = getActivity().getIntent().getStringExtra("extra_select_coupon_id");
        //选择优惠券
        UMAnalyzer.onEvent(mContext, "Me_usecoupon");
        if (!TextUtils.isEmpty(price)) {
            final Intent intent = new Intent();
            if (TextUtils.isEmpty(selectCouponId) || !selectCouponId.equals(entity.couponno)) {
                intent.putExtra("result_coupon", entity);
            }
            List<ResCouponEntity> listData = mPtrMvpHelper.getListData();
            int usableCount = listData != null ? listData.size() : 0;
            intent.putExtra("result_coupon_count", usableCount);
            mContext.setResult(-1, intent);
            mContext.finish();
            return;
        }
        if (TextUtils.isEmpty(price)) {
            AppFunctionUtil.toPark(mContext, "您当前正在停车");
        }
    }

}
