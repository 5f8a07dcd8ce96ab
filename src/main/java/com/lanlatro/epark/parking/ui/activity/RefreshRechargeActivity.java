/*
 * Shows wallet detail records as a pull-to-refresh list with recharge and consume totals above it.
 * initView configures the title bar, then initPtr hands the bound views to a PtrMvpHelper
 * subclass. That subclass supplies the RechargeListModel, the RechargeAdapterForRv and a divider
 * decoration. Extra hooks on the helper fill in and show the totals row after each successful load
 * and hide it after a failure. onDestroy releases the helper.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.lanlatro.epark.parking.adapter.rv.recharge.RechargeAdapterForRv;
import com.lanlatro.epark.parking.entity.ResRechargeRecord;
import com.lanlatro.epark.parking.model.RechargeListModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class RefreshRechargeActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {
    @BindView(R.id.recharge_refresh_ptr_listview)
    PullToRefreshRecyclerView ptrListViewRecharge;
    @BindView(R.id.recharge_refresh_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.ll_recharge_total)
    View llChangeTotol;
    @BindView(R.id.tx_recharge)
    TextView txRechargeTotal;
    @BindView(R.id.tx_consume)
    TextView txConsumeTotal;
    /**
     * Created in initPtr and released in onDestroy; it is null until initView has run.
     */
    private PtrMvpHelper<WalletHistoryEntity> rechargePtrMvpHelper;

    /**
     * Starts the screen with no extra intent flags.
     */
    public static void to(Context mContext) {
        RefreshRechargeActivity.to(mContext, null);
    }

    public static void to(Context mContext, Integer flags) {
        Intent intent = new Intent(mContext, RefreshRechargeActivity.class);
        // Flags are added only when given; for null, the intent keeps its default flags.
        if (flags != null) {
            intent.addFlags(flags);
        }
        mContext.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_recharge;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("明细", this, true, this);
        initPtr();
        // The totals row starts hidden and appears only once a load succeeds.
        llChangeTotol.setVisibility(View.GONE);
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        // The builder chain enables pulling from both the start and the end of the list and lays
        // rows out vertically.
        paramsInfo.IView(this).
                Context(mContext).
                ptrListView(ptrListViewRecharge).
                emptyView(emptyView).
                layoutType(LinearLayoutManager.VERTICAL).
                ptrMode(PullToRefreshBase.Mode.BOTH);

        // The anonymous subclass supplies the three pieces the helper builds the list from: the
        // data model, the row adapter and the item decoration.
        rechargePtrMvpHelper = new PtrMvpHelper<WalletHistoryEntity>(paramsInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                // 网络请求方式
                return new RechargeListModel();
            }

            @Override
            public MultiItemTypeAdapter<WalletHistoryEntity> getMultiItemAdapter(Activity context, List<WalletHistoryEntity> datas) {
                return new RechargeAdapterForRv(context, datas);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(RefreshRechargeActivity.this.mContext, 1);
            }
        };
        rechargePtrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                super.onItemClick(view, viewHolder, position);
            }
        });
        rechargePtrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                // The cast assumes the success response is a ResRechargeRecord; any other
                // ResBaseList type throws ClassCastException here.
                ResRechargeRecord entity = (ResRechargeRecord) resBaseList;
                // An empty or null total leaves that TextView's previous text in place, but the
                // row is still shown below.
                if (!TextUtils.isEmpty(entity.rechargetotal)) {
                    txRechargeTotal.setText(MathsUtil.formatMoneyData(entity.rechargetotal));
                }
                if (!TextUtils.isEmpty(entity.consumetotal)) {
                    txConsumeTotal.setText(MathsUtil.formatMoneyData(entity.consumetotal));
                }
                llChangeTotol.setVisibility(View.VISIBLE);
                // The response is handed back unchanged, so this hook only reads it.
                return resBaseList;
            }

            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {
                // After a failed load the totals are hidden, even if an earlier load had shown
                // them.
                llChangeTotol.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before initView created
        // the helper.
        if (rechargePtrMvpHelper != null)
            rechargePtrMvpHelper.onDestroy();
    }

}
