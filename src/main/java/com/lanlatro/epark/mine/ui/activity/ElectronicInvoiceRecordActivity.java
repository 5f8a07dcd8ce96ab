/*
 * Shows the invoice record list in a pull-to-refresh RecyclerView driven by PtrMvpHelper, which
 * gets its list model, adapter and divider from the overrides in initPtr. Each successful load is
 * flattened by handleSuccData into a month header item followed by that month's records, and the
 * flattened list is kept in resBaseList. A tapped position is looked up in that list, and a real
 * record with an invoice id opens ElectronicInvoiceDetailActivity. onDestroy releases the helper.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.ElectronicInvoiceRecordAdapterForRv;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.lanlatro.epark.mine.model.ElectronicInvoiceRecordListModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票记录的界面
 *
 */

public class ElectronicInvoiceRecordActivity extends BasisActivity<PullToRefreshPresenter>
        implements View.OnClickListener{

    @BindView(R.id.ptr_electronic_invoice)
    PullToRefreshRecyclerView ptrInvoice;
    @BindView(R.id.electronic_invoice_no_data)
    ListNoDataView emptyView;

    /**
     * Created in initPtr and released in onDestroy.
     */
    private PtrMvpHelper<ResEleInvoiceRecordEntity> ptrMvpHelper;

    /**
     * Holds the last non-empty flattened list; item clicks index into it.
     */
    private ResBaseList<ResEleInvoiceRecordEntity> resBaseList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_record;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("开票记录", this, true, this);
        UMAnalyzer.onEvent(mContext, "invoice_rec");
        initPtr();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo  ptrParamInfo = new PtrParamInfo();
        ptrParamsInfo.IView(this).Context(mContext);

        ptrParamsInfo.ptrListView(ptrInvoice).emptyView(emptyView).layoutType(1);

        // Only pulling from the top refreshes; pulling up to load more pages is turned off.
        ptrParamsInfo.ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);//默认去掉上拉加载

        ptrMvpHelper = new PtrMvpHelper<ResEleInvoiceRecordEntity>(ptrParamsInfo, ptrParamInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ElectronicInvoiceRecordListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResEleInvoiceRecordEntity> getMultiItemAdapter(
                    Activity context, List<ResEleInvoiceRecordEntity> params) {
                return new ElectronicInvoiceRecordAdapterForRv(context, params);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                DividerItemDecoration divider = new DividerItemDecoration(ElectronicInvoiceRecordActivity.this.mContext, 1);
                return divider;
            }
        };

        // Logs the detail event for each tap, including taps on month headers, before checking
        // whether the tap can open anything.
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                UMAnalyzer.onEvent(ElectronicInvoiceRecordActivity.this.mContext, "invoice_detail");
                toInvoiceRecordDetail(position);
            }
        });
        // The success hook can replace the loaded list before it is used; the failure hook does
        // nothing.
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {

            }

            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                return handleSuccData(resBaseList);
            }
        });
    }

    /**
     * Ignores positions past the end of the kept list, month header items and records without an
     * invoice id.
     */
    private void toInvoiceRecordDetail(int position){
        if(resBaseList != null && resBaseList.data != null && resBaseList.data.size() > position){
            ResEleInvoiceRecordEntity recordEntity = resBaseList.data.get(position);
            if(!recordEntity.isGroupItem() && !TextUtils.isEmpty(recordEntity.invoiceid)){
                Bundle bundle = new Bundle();
                bundle.putString("invoiceid", recordEntity.invoiceid);
                AppFunctionUtil.openActivityWithBundle(mContext, ElectronicInvoiceDetailActivity.class, bundle);
            }
        }
    }

    /**
     * Example: months Jan with two records, Feb with none and Mar with one become [Jan header, r1,
     * r2, Mar header, r3]. A month with null or empty records gets no header. An empty response is
     * returned unchanged and leaves the kept list as it was.
     */
    private ResBaseList handleSuccData(ResBaseList resBaseList){
        if(resBaseList.data != null && !resBaseList.data.isEmpty()){
            List<ResEleInvoiceRecordEntity> recordEntityGroupList = new ArrayList<>();
            List<ResEleInvoiceRecordEntity> parkingOrderDtoList = resBaseList.data;
            for (ResEleInvoiceRecordEntity recordEntity : parkingOrderDtoList){
                if(recordEntity.records == null || recordEntity.records.isEmpty()) continue;
                // The header item carries only the month and the group flag.
                ResEleInvoiceRecordEntity item = new ResEleInvoiceRecordEntity();
                item.setIsGroupItem(true);
                item.month = recordEntity.month;
                recordEntityGroupList.add(item);
                recordEntityGroupList.addAll(recordEntity.records);
            }
            // The response object is changed in place and then also stored, so the displayed list
            // and the click lookup share the same flattened entries.
            resBaseList.data = recordEntityGroupList;

            this.resBaseList = resBaseList;
        }
        return resBaseList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if initView never ran.
        if(ptrMvpHelper != null){
            ptrMvpHelper.onDestroy();
        }
    }
}
