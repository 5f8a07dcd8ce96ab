/*
 * Lists invoiceable parking records, grouped under month header rows, with a bottom bar for
 * choosing records and seeing their count and total. Each successful load goes through
 * handleSuccData, which flattens the month entries into header-plus-record rows. The flattened
 * list is kept in resBaseList, and the per-row isSelect flags on it are the only selection state.
 * Row clicks and the select-all control flip those flags, then setCountView recomputes the totals.
 * The next button sends the whole list to ElectronicInvoiceInputActivity, and an OK result reloads
 * the list with the saved paramInfo.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.ElectronicInvoiceAreaAdapterForRv;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.mine.model.ElectronicInvoiceParkListModel;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceInputActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceRecordActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description :路内电子发票
 */
public class ElectronicInvoiceParkFragment extends BasisFragment<PullToRefreshPresenter> implements ElectronicInvoiceAreaAdapterForRv.OnInvoiceClickListener {

    @BindView(R.id.ptr_electronic_invoice)
    PullToRefreshRecyclerView ptrInvoice;
    @BindView(R.id.electronic_invoice_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.rl_bottom_invoice)
    View rlBottom;
    @BindView(R.id.rl_no_data_tips)
    View rlNoDataTips;
    @BindView(R.id.ll_root_invoice_tips)
    View llInvoiceTips;
    @BindView(R.id.cb_invoice_all)
    CheckBox checkBox;//checkbox
    @BindView(R.id.ll_invoice_all)
    View llInvoiceAll;//全选
    @BindView(R.id.tx_check_info_count)
    TextView txCheckInfoCount;
    @BindView(R.id.tx_check_info_money)
    TextView txCheckInfoMoney;
    /**
     * The flattened list from the latest successful load. notifyData indexes its data with the
     * clicked row position, relying on the shown list being the same object handleSuccData
     * returned.
     */
    private ResBaseList<ResElectronicInvoiceEntity> resBaseList;
    protected PubDialogHelper mPubDialogHelper;
    /**
     * Recomputed from scratch by setCountView on every change, never updated incrementally.
     */
    private int checkedCount;
    private BigDecimal checkedMoney;
    /**
     * Taken from the intent; when empty, the month headers take the canton id and name from the
     * response instead.
     */
    private String cantonid;//停车场ID
    private String cantonName;
    private String description;
    /**
     * Flipped by the select-all control, then overwritten by setCountView with whether every
     * record row is selected.
     */
    private boolean checkAllState = false;
    private PtrMvpHelper<ResElectronicInvoiceEntity> ptrMvpHelper;

    /**
     * Counts record rows only, never month headers, so setCountView can compare it with the
     * selected-record count.
     */
    private int totalListCount;//数据总条数
    /**
     * Kept so onActivityResult can reload with the same canton filter.
     */
    private PtrParamInfo paramInfo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_road;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        cantonid = getActivity().getIntent().getStringExtra("cantonid");
        cantonName = getActivity().getIntent().getStringExtra("cantonName");
        // The string constructor gives scale 2, so an untouched total displays as "0.00".
        checkedMoney = new BigDecimal("0.00");
        mPubDialogHelper = new PubDialogHelper(mContext);
        initRxbus();
    }

    @Override
    public void initView(View view) {
        // The bottom bar stays hidden until a load returns at least one entry.
        showBtmView(false);
        initPtr();
        initBtmView();
    }

    /**
     * The success callback rewrites each loaded page before it is shown. A failed load hides the
     * bottom bar and brings back the tips.
     */
    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        this.paramInfo = new PtrParamInfo();
        paramInfo.cantonid = cantonid;
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrInvoice)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrMvpHelper = new PtrMvpHelper<ResElectronicInvoiceEntity>(ptrParamsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ElectronicInvoiceParkListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResElectronicInvoiceEntity> getMultiItemAdapter(Activity context, List<ResElectronicInvoiceEntity> params) {
                return new ElectronicInvoiceAreaAdapterForRv(context, params)
                        .setOnInvoiceClickListener(ElectronicInvoiceParkFragment.this);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(mContext, 1);
            }
        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                notifyData(position);
            }
        });
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
                                         @Override
                                         public ResBaseList onPtrSucEtrData(ResBaseList list) {
                                             return handleSuccData(list);
                                         }

                                         @Override
                                         public void onPtrFailEtrData(ResBaseList list) {
                                             showBtmView(false);
                                         }
                                     }
        );
    }

    /**
     * The checkbox and its surrounding row share one toggle listener. The flag and the checkbox
     * flip even with no data, and only a later setCountView brings them back in line.
     */
    private void initBtmView() {
        View.OnClickListener onCheckedChangeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAllState = !checkAllState;
                checkBox.setChecked(checkAllState);
                if (resBaseList == null || resBaseList.data == null || resBaseList.data.isEmpty()) {
                    return;
                }
                // Month header rows get the flag too. setCountView skips them when counting.
                for (ResElectronicInvoiceEntity info : resBaseList.data) {
                    info.setIsSelect(checkAllState);
                }
                ptrMvpHelper.refreshData(null);
                setCountView();
            }
        };
        //全选按钮
        checkBox.setOnClickListener(onCheckedChangeListener);
        llInvoiceAll.setOnClickListener(onCheckedChangeListener);
    }


    /**
     * Ignores positions past the end of the list and taps on month header rows. Any other tap
     * flips that record's selection and refreshes the totals.
     */
    private void notifyData(int position) {
        if (resBaseList != null && resBaseList.data != null && resBaseList.data.size() > position) {
            ResElectronicInvoiceEntity invoiceEntity = resBaseList.data.get(position);
            if (invoiceEntity.isMonthGroup()) {
                return;
            }
            invoiceEntity.setIsSelect(!invoiceEntity.isSelect());
            ptrMvpHelper.refreshData(null);
            setCountView();
        }
    }

    /**
     * 是否显示底部选择栏
     *
     * @param isShow
     */
    private void showBtmView(boolean isShow) {
        //底部选择
        rlBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
        //底部显示提示
        rlNoDataTips.setVisibility(isShow ? View.GONE : View.VISIBLE);
        //顶部提示
        llInvoiceTips.setVisibility(!isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Casts to ResElectronicInvoiceList, so the model must deliver that subtype or this throws
     * ClassCastException. The description is saved even when the list is empty. Months without
     * records are dropped. Example: January with 3 records and February with none give [January
     * header, r1, r2, r3] and totalListCount 3. The same list object is returned with its data
     * replaced by the flattened rows.
     */
    private ResBaseList handleSuccData(ResBaseList<ResElectronicInvoiceEntity> list) {
        if (list == null) {
            return null;
        }
        ResElectronicInvoiceList listEx = (ResElectronicInvoiceList) list;

        description = listEx.description;
        if (list.data == null || list.data.isEmpty()) {
            showBtmView(false);
            return list;
        }
        showBtmView(true);
        List<ResElectronicInvoiceEntity> datas = new ArrayList<>();
        List<ResElectronicInvoiceEntity> datasMerge = list.data;
        totalListCount = 0;
        for (int i = 0, size = datasMerge.size(); i < size; i++) {
            ResElectronicInvoiceEntity info = datasMerge.get(i);
            if (info.records == null || info.records.isEmpty()) {
                continue;
            }
            ResElectronicInvoiceEntity group = new ResElectronicInvoiceEntity(true, info.monthdesc);
            // Headers prefer the canton from the launching intent and fall back to the one in the
            // response.
            if (!TextUtils.isEmpty(cantonid)) {
                group.cantonid = cantonid;
                group.cantonname = cantonName;
            } else {
                group.cantonid = listEx.cantonid;
                group.cantonname = listEx.cantonname;

            }
            datas.add(group);
            datas.addAll(info.records);
            if (info.records != null) {
                totalListCount += info.records.size();
            }
        }
        listEx.data = datas;
        this.resBaseList = listEx;
        setCountView();
        return list;
    }


    /**
     * Returns early on an empty list, so the labels keep their last values. Sums actualpay over
     * selected non-header rows only. Example: two selected records paying 3.50 and 2.00 give count
     * 2 and money 5.50. The select-all box is checked exactly when that count equals
     * totalListCount.
     */
    private void setCountView() {
        if (resBaseList == null || resBaseList.data == null || resBaseList.data.isEmpty()) {
            return;
        }
        this.checkedCount = 0;
        this.checkedMoney = new BigDecimal("0.00");
        for (ResElectronicInvoiceEntity info : resBaseList.data) {
            if (info.isSelect() && !info.isMonthGroup()) {
                checkedCount++;
                checkedMoney = checkedMoney.add(new BigDecimal(info.actualpay));
            }
        }
        txCheckInfoCount.setText(String.valueOf(checkedCount));
        txCheckInfoMoney.setText(checkedMoney.toString());
        checkAllState = checkedCount == totalListCount;
        checkBox.setChecked(checkAllState);
    }

    @OnClick({R.id.btn_invoice_next, R.id.head_right_tv})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invoice_next://下一步
                toApplyInvoice();
                break;
            case R.id.head_right_tv:
                AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Counts every selected entry, headers included. When at least one is selected, it sends the
     * whole list, not just the selected rows, under the key "data" with request code 1.
     */
    private void toApplyInvoice() {
        int count = 0;
        if (resBaseList != null && resBaseList.data != null) {
            for (ResElectronicInvoiceEntity info : this.resBaseList.data) {
                if (info.isSelect()) {
                    count++;
                }
            }
        }
        if (count > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", resBaseList);
            AppFunctionUtil.openActivityWithBundleForResult(mContext, ElectronicInvoiceInputActivity.class, bundle, 1);
        } else {
            showMsg("请选择开票所需记录");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers a reload with the saved parameters, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            ptrMvpHelper.reqLoadData(paramInfo);
        }
    }


    @Override
    public void onDestroy() {
        // The base teardown runs first. Both helpers are null-checked because initialization may
        // not have reached them.
        super.onDestroy();
        if (mPubDialogHelper != null) {
            mPubDialogHelper.onDestroy();
        }
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }

    /**
     * "开票提示"(点击事件)
     */
    @OnClick({R.id.tx_invoice_apply_tips, R.id.tx_invoice_histroy})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tx_invoice_apply_tips:
                onTipsClick();
                break;
            case R.id.tx_invoice_histroy:
                onRecordClick();
                break;
        }
    }

    /**
     * The description comes from the last successful load, so before one arrives this shows a
     * toast instead of the dialog.
     */
    @Override
    public void onTipsClick() {
        if (TextUtils.isEmpty(description)) {
            showMsg("暂无开票金额说明");
            return;
        }
        mPubDialogHelper.showMsgDialog(description, null, null,
                true, mContext.getString(R.string.warm_prompt_i_know), "", false, false, false);
        mPubDialogHelper.getPromptDialog().setReminderVisi(false);
    }

    @Override
    public void onRecordClick() {
        AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
    }
}
