/*
 * Shows a pull-to-refresh list of arrears records with a summary line of their count and total
 * amount. initPresenter creates the view helper and a presenter whose model is built with list
 * flag "1". The presenter's success hook passes each response to setTotalInfo. initData relies on
 * ptrViewHelper and mPresenter from initPresenter: it hooks the adapter to the shared listData and
 * lets the helper replace that list's contents. Tapping a row opens the detail screen, and the
 * adapter's submit callback opens the payment screen.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.parking.adapter.BackRefreshAdapterNew;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.parking.model.BackRecordModelSub;
import com.lanlatro.epark.parking.ui.activity.BackPayDetailsActivityNew;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RecordBackRoadFragment extends BasisFragment<PullToRefreshPresenter>
        implements AdapterView.OnItemClickListener, IView, BackRefreshAdapterNew.OnBackPaySubmitListener {

    @BindView(R.id.stop_ptr_listview)
    PullToRefreshListView ptrListviewStop;
    @BindView(R.id.stopDetail_linear)
    ListNoDataView emptyView;
    @BindView(R.id.tx_back_total)
    TextView txBackTotal;

    private PtrViewHelper ptrViewHelper;

    private BackRefreshAdapterNew adapt;
    private List<ResBackDetail> listData;
    private Bundle bundle;

    private String FLAG_BACK_LIST = "1";

    private boolean isLoadData = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_back_record;
    }

    @Override
    public void initPresenter() {

        ptrViewHelper = new PtrViewHelper(ptrListviewStop, this, emptyView);
        BackRecordModelSub model = new BackRecordModelSub(FLAG_BACK_LIST);
        mPresenter = new PullToRefreshPresenter(getActivity(), ptrViewHelper, model);
        // Success hook: it updates the summary line and returns the response unchanged, so the
        // helper still fills the list from it.
        mPresenter.setiPtrExtraData(new IRefreshActionListener(false) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList baseBeanHttpData) {
                setTotalInfo(baseBeanHttpData);
                return baseBeanHttpData;
            }
        });
    }

    @Override
    protected void initData() {
        listData = new ArrayList<>();
        // Subclass.getObject may return null, so the next line falls back to a plain adapter.
        // Either way the adapter holds the same listData instance that refreshData later edits.
        adapt = Subclass.getObject(BackRefreshAdapterNew.class, Subclass.put(Context.class, getContext()).put(List.class, listData));
        adapt = adapt == null ? new BackRefreshAdapterNew(getContext(), listData) : adapt;
        adapt.setOnBackPaySubmitListener(this);
        ptrListviewStop.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ListView stopListView = ptrListviewStop.getRefreshableView();
        stopListView.setAdapter(adapt);
        stopListView.setOnItemClickListener(this);

        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<ResBackDetail>() {
            @Override
            public void refreshData(List<ResBackDetail> datas) {
                // Clearing first makes a refresh replace the rows instead of appending duplicates
                // after each reload.
                listData.clear();

                listData.addAll(datas);
                adapt.notifyDataSetChanged();
            }
        });
        ptrViewHelper.setmPresenter(mPresenter);
    }

    @Override
    public void initView(View view) {
        // Stays hidden until setTotalInfo sees a response with totalcount above zero.
        txBackTotal.setVisibility(View.GONE);
        UMAnalyzer.onEvent(mContext, "Overdue_list");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads at once with argument 1. Later resumes, such as coming back from
        // the payment or detail screen, reload with argument 2 after a 1000 ms delay.
        if (isLoadData) {
            ptrViewHelper.reqPullToRefreshData(null, 1);
            isLoadData = false;
        } else {//延时1秒后刷新列表
            ptrListviewStop.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can run after the user has left, so it skips the reload
                    // once the activity is gone or finishing.
                    if(mContext==null||mContext.isFinishing()){
                        return;
                    }
                    ptrViewHelper.reqPullToRefreshData(null, 2);
                }
            }, 1000);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions here run one ahead of listData, so the row at position 1 is listData
        // index 0.
        ResBackDetail info = listData.get(position - 1);
        onBackPayItemClick(info, position);
    }

    /**
     * 补交列表点击事件，跳转至详情
     */
    protected void onBackPayItemClick(ResBackDetail info, int position) {
        // Subclass.getClass may resolve a different activity class. Only the arrears id reaches
        // the detail screen.
        Class<BackPayDetailsActivityNew> cl = Subclass.getClass(BackPayDetailsActivityNew.class);
        toBackDetail(cl, info, position);
    }


    protected <T extends Activity> void toBackDetail(Class<T> cls, ResBackDetail info, int position) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("arrears_arrears_id", info.arrearid);
        startActivity(intent);
    }

    /**
     * 补交列表点击提交按钮事件，跳转至补交支付界面
     */
    @Override
    public void onBackPaySubmit(ResBackDetail info, int position) {
        UMAnalyzer.onEvent(mContext, "Overdue_paynow");
        Intent intent = new Intent(getContext(), PaySubActivity.class);
        intent.putExtra("INTENT_FROM_FLAG", 3);
        // shouldpay is a string. A value that does not parse as a number throws
        // NumberFormatException here.
        intent.putExtra("arrears_money", Double.parseDouble(info.shouldpay));
        intent.putExtra("arrears_order_id", info.orderid);
        intent.putExtra("arrears_bookrecord_id", info.bookrecordid);
        // Label is the arrears string, a hyphen, then the section name.
        intent.putExtra("arrears_address", getString(R.string.string_arrears).concat("-") + info.secname);
        intent.putExtra("arrears_arrears_id", info.arrearid);

        startActivityForResult(intent, 3);
    }





    public void setTotalInfo(ResBaseList totalInfoOrigal) {
        // The cast requires the response to be a ResBackRecord, otherwise it throws
        // ClassCastException.
        ResBackRecord totalInfo = (ResBackRecord) totalInfoOrigal;
        if (totalInfo.totalcount > 0) {
            setTextColor(getString(R.string.payment_arrears_summation, String.valueOf(totalInfo.totalcount), MathsUtil.formatMoneyData(totalInfo.totalpay)));
            txBackTotal.setVisibility(View.VISIBLE);
        } else {
            txBackTotal.setVisibility(View.GONE);
        }
    }

    public void setTextColor(String content) {
        SpannableString sp = new SpannableString(content);
        // One span covers index 1 up to the first "笔", which is the count; the other covers
        // everything after the last "："; which is the amount. For "X3笔…：12.00", the spans are "3"
        // and "12.00". If "笔" is absent, indexOf returns -1 and setSpan throws.
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02)), 1, content.indexOf("笔"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02)), content.lastIndexOf("：") + 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txBackTotal.setText(sp);
    }


}
