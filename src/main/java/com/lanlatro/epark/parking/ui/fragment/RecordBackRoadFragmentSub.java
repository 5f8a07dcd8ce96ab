/*
 * Shows a pull-to-refresh list of overdue parking records, with a summary line giving their count
 * and total. initPresenter builds the list presenter over BackRecordModelSub and a second
 * presenter for order upload and bank payment; initData then wires the adapter and the callback
 * that copies each response into listData. Every load goes through ptrViewHelper with paramInfo,
 * which carries the optional keyword. Tapping a row opens the detail screen, and the adapter's
 * submit button starts a payment whose outcome returns through the upload and CCB callbacks below.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ccb.ccbnetpay.CcbMorePay;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.entity.ParkingPaymentInfo;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.parking.adapter.BackRefreshAdapterNewSub;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.parking.interfaces.UploadOrderArrearsinfoContract;
import com.lanlatro.epark.parking.model.BackRecordModelSub;
import com.lanlatro.epark.parking.model.UploadOrderArrearsinfoModel;
import com.lanlatro.epark.parking.presenter.UploadOrderArrearsinfoPresenter;
import com.lanlatro.epark.parking.ui.activity.BackPayDetailsActivityNew;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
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
import java.util.Map;

/**
 * Variant of the overdue list that supports a keyword filter and sends each region's payment down
 * its own route: an uploaded order, a bank payment, or the regular payment screen.
 */
public class RecordBackRoadFragmentSub extends BasisFragment<PullToRefreshPresenter>
        implements AdapterView.OnItemClickListener, IView, BackRefreshAdapterNewSub.OnBackPaySubmitListener,
        UploadOrderArrearsinfoContract.IViewSub {

    @BindView(R.id.stop_ptr_listview)
    PullToRefreshListView ptrListviewStop;
    @BindView(R.id.stopDetail_linear)
    ListNoDataView emptyView;
    @BindView(R.id.tx_back_total)
    TextView txBackTotal;

    private PtrViewHelper ptrViewHelper;

    private BackRefreshAdapterNewSub adapt;
    private List<ResBackDetail> listData;
    private Bundle bundle;

    /**
     * Passed to BackRecordModelSub as the list flag when the model is built, and not read anywhere
     * else.
     */
    private String FLAG_BACK_LIST = "1";

    /**
     * True only until the first onResume, which loads with mode 1; every later resume refreshes
     * with mode 2 after a delay.
     */
    private boolean isLoadData = true;
    private PtrParamInfo paramInfo;
    private UploadOrderArrearsinfoPresenter uploadOrderArrearsinfoPresenter;


    /**
     * Set only by a Gaochun submit and never cleared in this class, so once one Gaochun payment
     * has started, later CCBPaySuccess calls also go ahead.
     */
    private ResBackDetail mInfo;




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

        // The helper drives the refreshable list and its empty view; initData later gives it the
        // refresh callback and the presenter.
        ptrViewHelper = new PtrViewHelper(ptrListviewStop, this, emptyView);
        BackRecordModelSub model = new BackRecordModelSub(FLAG_BACK_LIST);
        mPresenter = new PullToRefreshPresenter(getActivity(), ptrViewHelper, model);
        // Results from this presenter arrive through the IViewSub methods at the end of this
        // class.
        uploadOrderArrearsinfoPresenter = new UploadOrderArrearsinfoPresenter(getActivity(), this, new UploadOrderArrearsinfoModel());

        addOtherPs(uploadOrderArrearsinfoPresenter);
        // The hook sees each successful response before the list does, and only updates the total
        // line here; the same response object is returned unchanged.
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
        adapt = new BackRefreshAdapterNewSub(getContext(), listData);
        adapt.setOnBackPaySubmitListener(this);
        // Only pull-down refresh is enabled, so pulling up never loads further pages.
        ptrListviewStop.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ListView stopListView = ptrListviewStop.getRefreshableView();
        stopListView.setAdapter(adapt);
        stopListView.setOnItemClickListener(this);

        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<ResBackDetail>() {
            @Override
            public void refreshData(List<ResBackDetail> datas) {
                // Cleared on every refresh, so each response replaces the rows instead of being
                // appended to them.
                listData.clear();
                if (datas != null && datas.size() > 0) {
                    // A blank entry is appended only when there is real data, so an empty result
                    // leaves the list empty and the empty view can show.
                    listData.addAll(datas);
                    // 末尾追加一条空数据作为列表尾项
                    listData.add(new ResBackDetail());
                }
                adapt.notifyDataSetChanged();
            }
        });
        // The presenter is attached last, after the refresh action is in place to receive its
        // data.
        ptrViewHelper.setmPresenter(mPresenter);
    }

    @Override
    public void initView(View view) {
        // The total line stays hidden until setTotalInfo receives a response with totalcount above
        // zero.
        txBackTotal.setVisibility(View.GONE);
        UMAnalyzer.onEvent(mContext, "Overdue_list");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoadData) {
            // paramInfo stays null until a keyword is set, and a null value loads without a
            // filter.
            ptrViewHelper.reqPullToRefreshData(paramInfo, 1);
            isLoadData = false;
        } else {//延时1秒后刷新列表
            // A later resume waits one second before refreshing, and the runnable stops if the
            // host activity is gone or finishing by then.
            ptrListviewStop.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mContext==null||mContext.isFinishing()){
                        return;
                    }
                    ptrViewHelper.reqPullToRefreshData(paramInfo, 2);
                }
            }, 1000);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With the header at position 0, the blank tail entry sits at position listData.size();
        // tapping it does nothing.
        if (position == listData.size()) {
            return;
        }
        // The header occupies position 0, so a row's data sits one index lower; for example,
        // position 1 reads listData.get(0).
        ResBackDetail info = listData.get(position - 1);
        onBackPayItemClick(info, position);
    }

    /**
     * 补交列表点击事件，跳转至详情
     */
    protected void onBackPayItemClick(ResBackDetail info, int position) {
        // The target activity class is taken from Subclass.getClass instead of being used
        // directly.
        Class<BackPayDetailsActivityNew> cl = Subclass.getClass(BackPayDetailsActivityNew.class);
        toBackDetail(cl, info, position);
    }


    protected <T extends Activity> void toBackDetail(Class<T> cls, ResBackDetail info, int position) {
        // The detail screen receives only the arrear id, under the key arrears_arrears_id.
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("arrears_arrears_id", info.arrearid);
        startActivity(intent);
    }

    /**
     * 补交列表点击提交按钮事件，按区域上报订单、建行支付或跳转至补交支付界面
     */
    @Override
    public void onBackPaySubmit(ResBackDetail info, int position) {
        // Jiangning arrears are uploaded first, and payment continues in
        // onUploadOrderArrearsinfoSuccess once the returned url arrives.
        if (info.isJiangning()){
            // The upload sends the order code, order id, arrear id and canton id; a failure ends
            // in onUploadOrderArrearsinfoFail, which shows a message.
            uploadOrderArrearsinfoPresenter.uploadOrderArrearsinfo(info.ordercode,info.orderid,info.arrearid,info.cantonid,"2");
        }else if(info.isGaoChun()){
            // The selected item is kept so that CCBPaySuccess goes ahead only after a Gaochun
            // payment has been started.
            mInfo=info;
            // The bank payment request sends the amount due and the order id; the payment url
            // comes back through CCBPaySuccess.
            uploadOrderArrearsinfoPresenter.ccbPayment(info.shouldpay,info.orderid);
        }else{
            UMAnalyzer.onEvent(mContext, "Overdue_paynow");
            Intent intent = new Intent(getContext(), PaySubActivity.class);
            intent.putExtra("INTENT_FROM_FLAG", 3);
            // shouldpay must parse as a double here; a non-numeric string throws
            // NumberFormatException before the screen opens.
            intent.putExtra("arrears_money", Double.parseDouble(info.shouldpay));
            intent.putExtra("arrears_order_id", info.orderid);
            intent.putExtra("arrears_bookrecord_id", info.bookrecordid);
            // The address is the arrears label, a hyphen, then the section name, giving label +
            // "-" + secname.
            intent.putExtra("arrears_address", getString(R.string.string_arrears).concat("-") + info.secname);
            intent.putExtra("arrears_arrears_id", info.arrearid);
            intent.putExtra("cantonid",info.cantonid);
            ParkingPaymentInfo parkingPaymentInfo = new ParkingPaymentInfo();
            parkingPaymentInfo.cantonid=info.cantonid;
            parkingPaymentInfo.orderid=info.orderid;
            parkingPaymentInfo.ordercode=info.ordercode;
            // The payment screen also receives the order identifiers together as a
            // ParkingPaymentInfo.
            intent.putExtra("nj_data_object",parkingPaymentInfo);
            // Request code 3 and INTENT_FROM_FLAG 3 match the route started after a successful
            // upload.
            startActivityForResult(intent, 3);
        }

    }




    public void setTotalInfo(ResBaseList totalInfoOrigal) {
        // The cast requires the list model to return a ResBackRecord; a totalcount of zero or less
        // hides the line.
        ResBackRecord totalInfo = (ResBackRecord) totalInfoOrigal;
        if (totalInfo.totalcount > 0) {
            // The resource string is filled with the count and the money-formatted total, and then
            // coloured by setTextColor.
            setTextColor(getString(R.string.payment_arrears_summation, String.valueOf(totalInfo.totalcount), MathsUtil.formatMoneyData(totalInfo.totalpay)));
            txBackTotal.setVisibility(View.VISIBLE);
        } else {
            txBackTotal.setVisibility(View.GONE);
        }
    }

    public void setTextColor(String content) {
        SpannableString sp = new SpannableString(content);
        // The first span covers index 1 up to the first 笔, and the second covers everything after
        // the last full-width colon. The formatted text must contain 笔 after index 1, or setSpan
        // throws.
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02)), 1, content.indexOf("笔"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02)), content.lastIndexOf("：") + 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txBackTotal.setText(sp);
    }

    public void refreshdata(String keyword) {
        // This replaces any earlier parameters and reloads right away; setkeyWord only stores the
        // keyword for the next load.
        paramInfo = new PtrParamInfo();
        paramInfo.keyword = keyword;
        // Mode 2 is the same refresh mode used by later resumes and after a CCB payment.
        ptrViewHelper.reqPullToRefreshData(paramInfo, 2);
    }

    public void setkeyWord(String keyword) {
        // paramInfo is created on first use and reused after that, so later resume and payment
        // refreshes carry the latest keyword.
        if (paramInfo == null) {
            paramInfo = new PtrParamInfo();
            paramInfo.keyword = keyword;
        } else {
            paramInfo.keyword = keyword;
        }
        // The helper stores the parameters for its next request without starting a load.
        ptrViewHelper.setPtrParamInfo(paramInfo);
    }

    @Override
    public void onUploadOrderArrearsinfoFail() {
        // An upload failure always shows the same fixed message, whatever the cause.
        showMsg("支付失败");
    }

    @Override
    public void onUploadOrderArrearsinfoSuccess(String cantonid,String orderid, String ordercode, String url) {
        // The payment info is built from the ids the upload returns, not from the tapped item.
        ParkingPaymentInfo parkingPaymentInfo = new ParkingPaymentInfo();
        parkingPaymentInfo.cantonid=cantonid;
        parkingPaymentInfo.orderid=orderid;
        parkingPaymentInfo.ordercode=ordercode;
        // The upload returns a url, which is passed as dockingpay for the payment screen to open.
        parkingPaymentInfo.dockingpay=url;
        Intent intent = new Intent(getContext(), PaySubActivity.class);
        // The pay screen gets the same flag 3 as the regular route, but no amount or address
        // extras.
        intent.putExtra("INTENT_FROM_FLAG", 3);

        intent.putExtra("nj_data_object", parkingPaymentInfo);
        // The order id is sent twice: inside the info object and on its own as nj_order_id.
        intent.putExtra("nj_order_id",orderid);
        startActivityForResult(intent, 3);
    }

    /**
     * 建行支付
     */
    @Override
    public void CCBPaySuccess(String url) {
        // The bank payment starts only if a Gaochun item has been submitted since the fragment was
        // created.
        if(mInfo!=null){
            CcbMorePay.getInstance().pay(mContext, url, new CcbPayResultListener() {
                @Override
                public void onSuccess(Map<String, String> map) {
                    // The full result map is logged before its code is checked.
                    Log.e("onSuccess: ",map.toString());
                    // Only the result code "000000" counts as paid and reloads the list; any other
                    // code shows the returned ERRMSG.
                    if("000000".equals(map.get("ERRCODE"))) {
                        // The reload reuses the current paramInfo, so any keyword filter stays in
                        // effect.
                        ptrViewHelper.reqPullToRefreshData(paramInfo, 2);
                    } else {
                        showMsg(map.get("ERRMSG"));
                    }
                }

                @Override
                public void onFailed(String s) {
                    // The failure text from the payment SDK is shown as it arrives.
                    showMsg(s);
                }
            });
        }
    }
}
