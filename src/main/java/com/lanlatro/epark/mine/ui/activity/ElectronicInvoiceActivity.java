/*
 * Lists invoiceable areas in a pull-to-refresh RecyclerView whose loading, adapter and empty view
 * are handled by a PtrMvpHelper subclass built in initPtr. Each successful load is also kept in
 * resBaselist, so an item click can map its position back to an entity and open
 * ElectronicInvoiceAreaActivity with that entity's cantonid and cantonName. The header's right
 * text opens ElectronicInvoiceRecordActivity. Every resume after the first reloads the list, and
 * onDestroy releases the helper.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.ElectronicInvoiceAdapterForRv;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.model.ElectronicInvoiceListModel;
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
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Description : 电子发票页面
 */

public class ElectronicInvoiceActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {

    @BindView(R.id.ptr_electronic_invoice)
    PullToRefreshRecyclerView ptrInvoice;
    @BindView(R.id.electronic_invoice_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.head_right_tv)
    TextView txHeadRight;
    /**
     * Built in initPtr; onDestroy releases it only when it was built.
     */
    private PtrMvpHelper<ResElectronicInvoiceEntity> ptrMvpHelper;
    /**
     * The same instance is handed to the helper at construction and passed again to each
     * reqLoadData call from onResume.
     */
    private PtrParamInfo paramInfo;
    /**
     * False until the first onResume finishes, so the first display makes no reqLoadData call;
     * only later resumes, e.g. returning from an area or record screen, reload the list.
     */
    private boolean isNotFirst = false;

    /**
     * Holds the last list delivered by a successful load; the failure callback leaves it
     * unchanged, and toAreaInvoice indexes into it.
     */
    private ResBaseList<ResElectronicInvoiceEntity> resBaselist;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_group;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("开具发票", this, true, this);
        txHeadRight.setText("开票记录");
        txHeadRight.setVisibility(View.VISIBLE);
        // Removes any compound drawables so the header shows only the text.
        txHeadRight.setCompoundDrawables(null, null, null, null);
        txHeadRight.setOnClickListener(this);
        initPtr();
    }

    private void initPtr(){
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramInfo = new PtrParamInfo();
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrInvoice)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The anonymous subclass supplies the list's model, its item adapter and the divider
        // decoration.
        ptrMvpHelper = new PtrMvpHelper<ResElectronicInvoiceEntity>(ptrParamsInfo,paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ElectronicInvoiceListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResElectronicInvoiceEntity> getMultiItemAdapter(Activity context, List<ResElectronicInvoiceEntity> params) {
                return new ElectronicInvoiceAdapterForRv(context, params);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration(){
                return new DividerItemDecoration(ElectronicInvoiceActivity.this.mContext, 1);
            }
        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                toAreaInvoice(position);
            }
        });
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener<ResElectronicInvoiceEntity>(true) {
            @Override
            public ResBaseList<ResElectronicInvoiceEntity> onPtrSucEtrData(ResBaseList<ResElectronicInvoiceEntity> info) {
                // Keeps a reference to the loaded list, then returns the base listener's result to
                // the helper unchanged.
                resBaselist=info;
                return  super.onPtrSucEtrData(info);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList<ResElectronicInvoiceEntity> info) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isNotFirst){
            ptrMvpHelper.reqLoadData(paramInfo);
        }
        isNotFirst=true;
    }

    private void toAreaInvoice(int position) {
        // A position at or past the stored list's size is ignored; e.g. with 3 areas, positions 0
        // to 2 open a screen and 3 does nothing.
        if (position < resBaselist.data.size()) {
            ResElectronicInvoiceEntity info = resBaselist.data.get(position);

            Bundle bundle = new Bundle();
            // Both values travel as Serializable extras in the bundle handed to the area screen.
            bundle.putSerializable("cantonid", info.cantonid);
            bundle.putSerializable("cantonName", info.cantonname);
            AppFunctionUtil.openActivityWithBundle(mContext,
                    ElectronicInvoiceAreaActivity.class,
                    bundle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.head_right_tv:
                //跳转到发票记录
                AppFunctionUtil.openActivity(mContext,ElectronicInvoiceRecordActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(ptrMvpHelper!=null){
            ptrMvpHelper.onDestroy();
        }
    }
}
