/*
 * Shows a pull-to-refresh list of invoiceable records, grouped by month, from which the user picks
 * records for an electronic invoice and sends them on to the invoice input screen. Each successful
 * load passes through handleSuccData. It flattens month buckets into one list in which a header
 * row precedes each month's records, and keeps that list in resBaseList. Row taps, the select-all
 * control and setCountView all read and change the selection flags on those same entities. Every
 * change is followed by ptrMvpHelper.refreshData(null) to redraw and setCountView to recount. A
 * RESULT_OK return from the input screen reloads the list with the same paramInfo.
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
import com.lanlatro.epark.mine.model.ElectronicInvoiceRoadListModel;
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
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 开具电子发票 道中停车
 *
 */
public class ElectronicInvoiceRoadFragment extends BasisFragment<PullToRefreshPresenter> implements
        ElectronicInvoiceAreaAdapterForRv.OnInvoiceClickListener {
    /**
     * Runs loading, the adapter and the empty view for the list; it is built in initPtr, so it
     * stays null until initView has run, which onDestroy checks for.
     */
    private PtrMvpHelper<ResElectronicInvoiceEntity> ptrMvpHelper;
    @BindView(R.id.ptr_electronic_invoice)
    PullToRefreshRecyclerView ptrInvoice;
    @BindView(R.id.electronic_invoice_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.rl_bottom_invoice)
    View rlBottom;

    @BindView(R.id.cb_invoice_all)
    CheckBox checkBox;
    @BindView(R.id.ll_invoice_all)
    View llInvoiceAll;
    protected PubDialogHelper mPubDialogHelper;
    @BindView(R.id.tx_check_info_count)
    TextView txCheckInfoCount;
    @BindView(R.id.tx_check_info_money)
    TextView txCheckInfoMoney;
    @BindView(R.id.ll_root_invoice_tips)
    View llInvoiceTips;

    @BindView(R.id.rl_no_data_tips)
    View rlNoDataTips;


    /**
     * Request parameters kept so onActivityResult can reload with the same area id; only cantonid
     * is filled in here.
     */
    private PtrParamInfo paramInfo;
    /**
     * Area id and name read from the host activity's intent; when cantonid is empty, group headers
     * take the id and name from the response instead.
     */
    private String cantonid;
    private String cantonName;
    /**
     * Flattened list from the last load that had records: month header entities followed by their
     * records. It stays null until such a load arrives.
     */
    private ResBaseList<ResElectronicInvoiceEntity> resBaseList;
    /**
     * Mirrors the select-all check box; a tap flips it and setCountView recomputes it.
     */
    private boolean checkAllState = false;
    private int checkedCount;
    /**
     * Number of record rows, headers excluded, in the last loaded list; setCountView compares the
     * selected count with it to decide the select-all state.
     */
    private int totalListCount;
    /**
     * Sum of actualpay over the selected records, kept as BigDecimal so that 0.10 plus 0.20 adds
     * to exactly 0.30.
     */
    private BigDecimal checkedMoney;
    /**
     * Explanation text from the last response, shown by onTipsClick; when it is empty a toast is
     * shown instead.
     */
    private String description;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_road;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // Either extra may be absent and read as null; handleSuccData then falls back to the area
        // given in the response.
        cantonid = getActivity().getIntent().getStringExtra("cantonid");
        cantonName = getActivity().getIntent().getStringExtra("cantonName");
        checkedMoney = new BigDecimal("0.00");
        mPubDialogHelper = new PubDialogHelper(mContext);
        initRxbus();
    }


    @Override
    public void initView(View view) {
        // Starts with the selection bar hidden and the no-data tips shown; handleSuccData shows
        // the bar once a load returns records.
        showBtmView(false);
        initPtr();
        initBtmView();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramInfo = new PtrParamInfo();
        paramInfo.cantonid = cantonid;
        // Pulling is allowed only from the top, so the list reloads by pulling down.
        ptrParamsInfo.IView(this).Context(mContext).ptrListView(ptrInvoice).emptyView(emptyView)
                .layoutType(1).ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrMvpHelper = new PtrMvpHelper<ResElectronicInvoiceEntity>(ptrParamsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ElectronicInvoiceRoadListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResElectronicInvoiceEntity> getMultiItemAdapter(Activity context, List<ResElectronicInvoiceEntity> params) {
                // Registers this fragment as the adapter's invoice click listener, so onTipsClick
                // and onRecordClick below receive the adapter's callbacks.
                return new ElectronicInvoiceAreaAdapterForRv(context, params).setOnInvoiceClickListener(ElectronicInvoiceRoadFragment.this);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(ElectronicInvoiceRoadFragment.this.mContext, 1);
            }
        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(itemView, holder, position);
                // The position indexes the flattened list, so it can fall on a month header, which
                // notifyData ignores.
                notifyData(position);
            }
        });
        // onPtrSucEtrData lets handleSuccData reshape each successful response before the helper
        // uses it; a failed load hides the selection bar.
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                return handleSuccData(resBaseList);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {
                showBtmView(false);
            }
        });
    }

    /**
     * The check box and its surrounding row share one listener, so a tap on either flips the
     * select-all state.
     */
    private void initBtmView() {
        android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Flips the stored state rather than reading the box, then sets the box
                // explicitly, so the box ends up the same whichever of the two controls was
                // tapped.
                checkAllState = !checkAllState;
                checkBox.setChecked(checkAllState);
                // With no list loaded the box still toggles, but no row changes.
                if (resBaseList == null || resBaseList.data == null || resBaseList.data.isEmpty()) {
                    return;
                }
                for (ResElectronicInvoiceEntity info : resBaseList.data) {
                    // Sets every row to the new state, headers included; setCountView skips
                    // headers when it counts.
                    info.setIsSelect(checkAllState);
                }
                // Redraws the rows from the changed flags, then recounts. With all records
                // selected, the count equals totalListCount and select-all stays checked.
                ptrMvpHelper.refreshData(null);
                setCountView();
            }
        };
        checkBox.setOnClickListener(onClickListener);
        llInvoiceAll.setOnClickListener(onClickListener);
    }


    /**
     * Toggles one record row on tap; a position past the end of the list, or one on a month
     * header, changes nothing.
     */
    private void notifyData(int position) {
        if (resBaseList == null || resBaseList.data == null || resBaseList.data.size() <= position) {
            return;
        }
        ResElectronicInvoiceEntity invoiceEntity = resBaseList.data.get(position);
        if (invoiceEntity.isMonthGroup()) {
            return;
        }
        invoiceEntity.setIsSelect(!invoiceEntity.isSelect());
        ptrMvpHelper.refreshData(null);
        setCountView();
    }


    /**
     * The bottom bar and the two tip views always take opposite states: when the bar is visible
     * both tips are hidden.
     */
    private void showBtmView(boolean isShow) {
        rlBottom.setVisibility(isShow ? android.view.View.VISIBLE : android.view.View.GONE);
        rlNoDataTips.setVisibility(isShow ? android.view.View.GONE : android.view.View.VISIBLE);
        llInvoiceTips.setVisibility(!isShow ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    //整合数据到分组
    private ResBaseList handleSuccData(ResBaseList resBaseList) {
        // A null response is handed back unchanged.
        if (resBaseList == null) {
            return resBaseList;
        }
        // The cast expects the model to return ResElectronicInvoiceList, which carries description
        // and the response-level area id and name.
        ResElectronicInvoiceList listEx = (ResElectronicInvoiceList) resBaseList;
        // description is stored before the empty check, so the tips dialog has text even when no
        // records come back.
        description = listEx.description;
        if (resBaseList.data == null || resBaseList.data.isEmpty()) {
            showBtmView(false);
            return resBaseList;
        }
        showBtmView(true);
        // Example: for months [March with 2 records, April with 0, May with 1], the result is
        // [March header, r1, r2, May header, r3] and totalListCount is 3; a month with no records
        // gets no header.
        List<ResElectronicInvoiceEntity> datas = new ArrayList<>();
        List<ResElectronicInvoiceEntity> datasMerge = resBaseList.data;
        totalListCount = 0;
        ResElectronicInvoiceEntity info;
        for (int i = 0, size = datasMerge.size(); i < size; i++) {
            info = datasMerge.get(i);
            if (info.records == null || info.records.isEmpty()) {
                continue;
            }
            // The true flag marks this entity as a month header, which selection and counting
            // skip.
            ResElectronicInvoiceEntity group = new ResElectronicInvoiceEntity(true, info.monthdesc);
            // The area id and name from the intent take precedence over those sent in the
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
        // Replaces the data in place and keeps the same object as resBaseList, so selection
        // changes made through resBaseList act on the entities handed back to the helper.
        listEx.data = datas;
        this.resBaseList = listEx;
        // Recounts against the new list, e.g. 0 of 3 selected shows 0 and 0.00.
        setCountView();
        return resBaseList;
    }

    /**
     * Recomputes count and money from the record rows' flags; with no list or an empty list, the
     * labels keep their previous values.
     */
    private void setCountView() {
        if (resBaseList == null || resBaseList.data == null || resBaseList.data.isEmpty()) {
            return;
        }
        checkedCount = 0;
        checkedMoney = new BigDecimal("0.00");
        for (ResElectronicInvoiceEntity entity : resBaseList.data) {
            if (!entity.isSelect() || entity.isMonthGroup()) {
                continue;
            }
            checkedCount++;
            // actualpay is parsed as a decimal string, so "3.50" and "2.00" give 5.50.
            checkedMoney = checkedMoney.add(new BigDecimal(entity.actualpay));
        }
        txCheckInfoCount.setText(checkedCount + "");
        txCheckInfoMoney.setText(checkedMoney.toString());
        // Select-all turns on only when every record row is selected; 2 of 3 leaves it off.
        checkAllState = checkedCount == totalListCount;
        checkBox.setChecked(checkAllState);
    }

    /**
     * The next button leads to the invoice input screen, and the header's right text opens the
     * invoice record screen.
     */
    @OnClick({R.id.btn_invoice_next, R.id.head_right_tv})
    public void btnClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.btn_invoice_next:
                // The analytics event is logged before the selection check, so it is counted even
                // when nothing is selected.
                UMAnalyzer.onEvent(mContext, "invoice_submit");
                toApplyInvoice();
                break;

            case R.id.head_right_tv:
                AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
                break;
        }
    }

    private void toApplyInvoice() {
        // Counts selected entities only to block an empty submission; the whole flattened list is
        // passed on, unselected rows and headers included.
        int count = 0;
        if (resBaseList != null && resBaseList.data != null) {
            for (ResElectronicInvoiceEntity info : resBaseList.data) {
                if (info.isSelect()) {
                    count++;
                }
            }
        }

        if (count > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", resBaseList);
            // Opened for a result, so that onActivityResult can reload after a RESULT_OK return.
            AppFunctionUtil.openActivityWithBundleForResult(mContext, ElectronicInvoiceInputActivity.class, bundle, 1);
        } else
            showMsg("请选择开票所需记录");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK result reloads the list with the stored
        // paramInfo.
        if (resultCode == Activity.RESULT_OK)
            ptrMvpHelper.reqLoadData(paramInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPubDialogHelper != null) {
            mPubDialogHelper.onDestroy();
        }
        // ptrMvpHelper is null if initView never ran.
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }

    }

    /**
     * The history text opens the record screen; the tips text logs an analytics event and then
     * shows the description.
     */
    @OnClick({R.id.tx_invoice_histroy, R.id.tx_invoice_apply_tips})
    public void onViewClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.tx_invoice_histroy:
                onRecordClick();
                break;
            case R.id.tx_invoice_apply_tips:
                UMAnalyzer.onEvent(mContext, "invoice_intro");
                onTipsClick();
                break;
        }
    }

    @Override
    public void onTipsClick() {
        if (TextUtils.isEmpty(description)) {
            showMsg("暂无开票金额说明");
        } else {
            mPubDialogHelper.showMsgDialog(description, null, null, true, mContext.getString(R.string.warm_prompt_i_know), "", false, false, false);
            // Hides the reminder part of the prompt dialog that showMsgDialog has just set up.
            mPubDialogHelper.getPromptDialog().setReminderVisi(false);
        }
    }

    @Override
    public void onRecordClick() {
        AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
    }

}
