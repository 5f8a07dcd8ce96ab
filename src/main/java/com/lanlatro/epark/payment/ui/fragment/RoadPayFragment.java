/*
 * Shows a pull-to-refresh list of road parking payment orders for the user's bound plates and
 * starts payment for a tapped order. Each resume first asks the payment presenter for bound
 * plates; onBindPlatesData then either shows the bind-plate panel or loads the list through
 * PtrMvpHelper, whose query keyword lives in the shared paramInfo. A tapped order goes one of two
 * ways. paymentOldFunction picks between ccbPayment, an arrears upload and PaySubActivity, while a
 * bottom dialog lets one of three boxes pick a paytype that is sent to getPaymentInfo. Results
 * come back through the presenter callbacks and onActivityResult, which reload the list on
 * success.
 */
package com.lanlatro.epark.payment.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ccb.ccbnetpay.CcbMorePay;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.ParkingPaymentInfo;
import com.lanlatro.epark.http.mode.trinity.AppPayRequest;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.interfaces.UploadOrderArrearsinfoContract;
import com.lanlatro.epark.parking.model.UploadOrderArrearsinfoModel;
import com.lanlatro.epark.parking.presenter.UploadOrderArrearsinfoPresenter;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.payment.adapter.ParkingPaymentAdapter;
import com.lanlatro.epark.payment.interfaces.ParkingPaymentContract;
import com.lanlatro.epark.payment.model.ParkingPaymentListModel;
import com.lanlatro.epark.payment.model.RoadPaymentListModel;
import com.lanlatro.epark.payment.persenter.ParkingPaymentPresenter;
import com.lanlatro.epark.payment.ui.activity.ParkingPaymentTimeActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.unionpay.UPPayAssistEx;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the view for both presenters and as the click listener for the plate button and for the
 * pay dialog's controls.
 */
public class RoadPayFragment extends BasisFragment implements ParkingPaymentContract.IViewSub , UploadOrderArrearsinfoContract.IViewSub, View.OnClickListener{
    @BindView(R.id.parking_payment_recycler_view)
    PullToRefreshRecyclerView mPtrRecyclerView;
    @BindView(R.id.parking_payment_no_data)
    ListNoDataView mNoDataView;
    @BindView(R.id.parking_payment_plate_panel)
    View mNoPlateView;

    private PtrParamInfo paramInfo;
    private PtrMvpHelper<ParkingPaymentInfo> mPtrMvpHelper;
    private ParkingPaymentAdapter mAdapter;
    private ParkingPaymentPresenter mParkingPaymentPresenter;
    private UploadOrderArrearsinfoPresenter uploadOrderArrearsinfoPresenter;
    /**
     * Last bound-plate list from the presenter; reqLoadData loads nothing while it is null or
     * empty.
     */
    private List<BindCarInfo> mBindCarList;
    /**
     * Order last tapped in the list; CCBPaySuccess opens the bank payment only while it is set.
     */
    private ParkingPaymentInfo mInfo;
    /**
     * Current payment-method dialog, created in initDialog and cancelled and cleared after a
     * successful pay result.
     */
    public static Dialog  payDialog;
    CheckBox ck_ali,ck_wechat,ck_ysf;
    Button pay_btn;
    /**
     * Code sent as the pay type: the ck_ali box gives 2, ck_wechat 1 and ck_ysf 3, and it keeps
     * its last value when no box is checked.
     */
    int paytype=2;
    /**
     * Order shown in the open dialog, whose orderid and amount the pay button sends.
     */
    ParkingPaymentInfo dialogInfo;
    @Override
    public int getLayoutId() {
        return R.layout.nj_roadpay_layout;
    }

    @Override
    public void initPresenter() {
        // Both presenters get this fragment as their view, so their results arrive through the
        // callbacks below.
        mParkingPaymentPresenter = new ParkingPaymentPresenter(mContext, this, new ParkingPaymentListModel());
        uploadOrderArrearsinfoPresenter = new UploadOrderArrearsinfoPresenter(mContext, this, new UploadOrderArrearsinfoModel());
        addOtherPs(uploadOrderArrearsinfoPresenter);
        addOtherPs(mParkingPaymentPresenter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(View view) {
        AppUiUtil.initTitleLayout("停车缴费",mContext,true,null);
        // All three panels stay hidden until the bound-plate response decides which one to show.
        mPtrRecyclerView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mNoPlateView.setVisibility(View.GONE);
        initPtr();
    }

    /**
     * 搜索
     * @param search 搜索词
     */
    public void search(String search){
        // An empty keyword goes back to the plate check; a non-empty one hides the bind panel and
        // reloads through the helper with the new keyword stored in paramInfo.
        if(search == null || "".equals(search)) {
            reqCarList();
        } else {
            mNoPlateView.setVisibility(View.GONE);
            paramInfo.keyword = search;
            mPtrMvpHelper.reqLoadData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks bound plates on every resume, so a plate bound on another screen shows up when
        // the user returns.
        reqCarList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPtrMvpHelper != null) {
            mPtrMvpHelper.onDestroy();
        }
    }

    private void reqCarList(){
        // With no keyword, or before initPtr has created paramInfo, the plates are fetched first
        // and the list loads from onBindPlatesData; with a keyword the list reloads directly.
        if (mParkingPaymentPresenter != null && (paramInfo==null||paramInfo.keyword==null||paramInfo.keyword.equals(""))) {
            mParkingPaymentPresenter.reqCarList();
        }else {
            reqLoadData();
        }
    }

    private void reqLoadData() {
        // Loads only once at least one bound plate is known, so a keyword search made before the
        // plate response does nothing.
        if(mPtrMvpHelper != null && mBindCarList != null && !mBindCarList.isEmpty()){
            mPtrMvpHelper.reqLoadData();
        }
    }

    private void initPtr(){
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // Both pull directions are enabled, and mNoDataView is handed over as the list's empty
        // view.
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(mPtrRecyclerView)
                .emptyView(mNoDataView)
                .isLoadData(true)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        // The same paramInfo object is passed to the helper, so later keyword changes from search
        // and setParamInfo apply to its next request.
        paramInfo = new PtrParamInfo();
        mPtrMvpHelper = new PtrMvpHelper<ParkingPaymentInfo>(ptrParamsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new RoadPaymentListModel();
            }

            @Override
            public MultiItemTypeAdapter<ParkingPaymentInfo> getMultiItemAdapter(final Activity context, List<ParkingPaymentInfo> params) {
                // The adapter is rebuilt whenever the helper asks for it, and the item click picks
                // the payment path by useunionpay.
                mAdapter = new ParkingPaymentAdapter(1,context, params, new ParkingPaymentAdapter.OnParkingPaymentClickListener() {
                    @Override
                    public void onParkingPaymentClick(ParkingPaymentInfo info) {
                        mInfo = info;
                        // "0" takes the older per-area flow; "1" opens the method dialog only for
                        // an amount above zero; any other value, or "1" with a zero amount, does
                        // nothing.
                        if("0".equals(info.useunionpay)) {
                            paymentOldFunction(info);
                        } else  if("1".equals(info.useunionpay) && info.getPaymentAmount()>0){
                            initDialog(context,info);
                        }
                    }
                });
                return mAdapter;
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);
            }
        };
        mPtrMvpHelper.setPtrExtraData(new IRefreshActionListener(false) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList data) {
                // After each non-empty successful load, one blank ParkingPaymentInfo is appended
                // to the items; a null or empty result passes through unchanged.
                if (data != null && data.data != null && data.data.size() > 0) {
                    data.data.add(new ParkingPaymentInfo());
                }
                return data;
            }
        });
    }
    public void paymentOldFunction(ParkingPaymentInfo info) {
        // Without an order id there is nothing to pay, so the tap is ignored.
        if (info == null || info.orderid == null || info.orderid.isEmpty()) {
            return;
        }
        double amount = info.getPaymentAmount();
        //高淳的使用建行缴费
        if(info.isGaoChun()) {
            // The presenter answers through CCBPaySuccess, which hands its result string to
            // CcbMorePay.
            uploadOrderArrearsinfoPresenter.ccbPayment(info.getPaymentAmount().toString(), info.orderid);
        }else if (info.isJiangNing()){
            // On success, onUploadOrderArrearsinfoSuccess opens PaySubActivity with the returned
            // ids; on failure a message is shown.
            uploadOrderArrearsinfoPresenter.uploadOrderArrearsinfo(info.ordercode, info.orderid, null,info.cantonid,"1");
        } else if(info.showPrice) {
            // A zero or negative amount skips payment and calls reqDoFreePackOut instead; for
            // example, 0.0 goes there with no origin info.
            if (amount <= 0) {
                reqDoFreePackOut(null,info.orderid);
            } else {
                //调用支付
                info.isPark = false;
                PaySubActivity.toPayForParkingPayment(mContext, info, info.orderid, info.ordercode ,info.cantonid);
            }
        }else{
            info.isPark = false;
            // Without a shown price the order goes to PaySubActivity whatever its amount.
            PaySubActivity.toPayForParkingPayment(mContext, info, info.orderid, info.ordercode ,info.cantonid);
        }
    }
    @Override
    public void onBindPlatesData(List<BindCarInfo> data) {
        mBindCarList = data;
        // No plates: show the bind panel and drop any list items left over from earlier plates.
        if(data == null || data.isEmpty()) {
            mPtrRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            mNoPlateView.setVisibility(View.VISIBLE);
            if(mPtrMvpHelper != null) {
                mPtrMvpHelper.clearData();
            }
        } else {
            mPtrRecyclerView.setVisibility(View.VISIBLE);
            mNoPlateView.setVisibility(View.GONE);
            // mBindCarList has just been set, so this load passes its guard.
            reqLoadData();
        }
    }

    /**
     * 已经缴费，显示倒计时
     *
     * @param data      缴费信息
     * @param leavetime 剩余时间
     */
    @Override
    public void onCountdownData(ParkingPaymentInfo data, long leavetime) {
        // A negative remaining time opens nothing; zero or more opens the countdown screen.
        if (leavetime >= 0) {
            ParkingPaymentTimeActivity.to(mContext, data, leavetime);
        }
    }
    /**
     * Serves both the bound plate button and the dialog controls registered in initDialog; the
     * dialog fields are set only once a dialog has been built.
     */
    @OnClick(R.id.parking_payment_plate_btn)
    @Override
    public void onClick(View view) {

            switch (view.getId()) {
                case R.id.parking_payment_plate_btn:
                    // Request code 8 is the one onActivityResult checks for a plate change.
                    BindPlatesActivity.to(this,8);
                    break;
                // The three boxes act as a single choice: clicking one unchecks the other two, and
                // the pay button is enabled only while the clicked box stays checked.
                case R.id.ck_ali:
                    ck_wechat.setChecked(false);
                    ck_ysf.setChecked(false);
                    if (!ck_ali.isChecked()){
                        pay_btn.setEnabled(false);
                    }else {
                        pay_btn.setEnabled(true);
                    }
                    break;
                case R.id.ck_wechat:
                    ck_ali.setChecked(false);
                    ck_ysf.setChecked(false);
                    if (!ck_wechat.isChecked()){
                        pay_btn.setEnabled(false);
                    }else {
                        pay_btn.setEnabled(true);
                    }
                    break;
                case R.id.ck_ysf:
                    ck_ali.setChecked(false);
                    ck_wechat.setChecked(false);
                    if (!ck_ysf.isChecked()){
                        pay_btn.setEnabled(false);
                    }else {
                        pay_btn.setEnabled(true);
                    }
                    break;
                case R.id.pay_btn:

                    // The first checked box wins; with none checked, paytype keeps its previous
                    // value.
                    if (ck_ali.isChecked()){
                        paytype=2;
                    }else if (ck_wechat.isChecked()){
                        paytype=1;
                    }else if (ck_ysf.isChecked()){
                        paytype=3;
                    }
                    if (dialogInfo!=null) {
                        // The amount goes as text, so 12.5 becomes "12.5"; the answer comes back
                        // through onUnifyPayData.
                        mParkingPaymentPresenter.getPaymentInfo("", dialogInfo.orderid, "" + paytype, "" + dialogInfo.getPaymentAmount(), "1");
                    }
                    break;
            }


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult: ","1111");
        // Code 8 matches the plate screen started from onClick; the list reloads only if that
        // screen reports a change.
        if(requestCode == 8 && resultCode == Activity.RESULT_OK) {
            // Here data is dereferenced without a null check, unlike the parking-payment branch below.
            boolean isPlateChange = data.getBooleanExtra(BindPlatesActivity.EXTRA_PLATE_CHANGE, false);
            if(isPlateChange && mParkingPaymentPresenter != null) {
                reqCarList();
            }
        } else if(requestCode == PaySubActivity.INTENT_FROM_FLAG_PARKING_PAYMENT && resultCode == Activity.RESULT_OK){
            if(data != null) {
                Serializable objData = data.getSerializableExtra("nj_data_object");
                String orderId = data.getStringExtra("nj_order_id");
                if(objData instanceof ParkingPaymentInfo) {
                    ParkingPaymentInfo parkingPaymentInfo = (ParkingPaymentInfo) objData;
                    // A returned order with a non-empty id calls reqDoFreePackOut with the
                    // returned info, skipped when cantonid is "320115".
                    if(orderId != null && !orderId.isEmpty() && !"320115".equals(parkingPaymentInfo.cantonid)) {
                        reqDoFreePackOut(parkingPaymentInfo,orderId);
                    }
                }
            }
       }else if(data!= null){
            /*
                * 支付控件的返回
                */
            String str = data.getExtras().getString("pay_result");

            // Any other request that returns data is read as the payment control's reply under
            // pay_result. Success closes the dialog and reloads with the current keyword, while
            // fail and cancel only show a message.
            if("success".equalsIgnoreCase(str)){
                // 支付成功，商户处理后续事宜
                showMsg("支付成功");
                payDialog.cancel();
                payDialog=null;
                search(paramInfo.keyword);
            }else if("fail".equalsIgnoreCase(str)){

                showMsg("支付失败");
            }else if("cancel".equalsIgnoreCase(str)){

                showMsg("用户取消支付");

            }

        }
    }

    /**
     * 请求免费出场
     */
    private void reqDoFreePackOut(ParkingPaymentInfo origin, String orderid){
        // Ignored until initPresenter has created the presenter; origin may be null, as it is from
        // the zero-amount path.
        if (mParkingPaymentPresenter != null) {
            mParkingPaymentPresenter.reqDoFreePackOut(origin, orderid);
        }
    }

    /**
     * 根据返回的支付类型跳转银联支付
     */
    @Override
    public void onUnifyPayData(AppPayRequest data) {
        try{
            UnifyPayRequest request = new UnifyPayRequest();
            // data.data holds a JSON object carrying paytype and appPayRequest.
            JSONObject result = new JSONObject(data.data);
            request.payData = result.getString("appPayRequest");
            // Read as a double and cast, so 2 and 2.0 both give 2, and 2.9 is also truncated to 2.
            int paytype= (int) result.getDouble("paytype") ;
            // Types 1 and 2 pass appPayRequest as a string to UnifyPayPlugin with channel "01" or
            // "04"; type 3 reads it as an object and needs its tn.
            if(1==paytype){
                request.payChannel = "01";
                UnifyPayPlugin.getInstance(getContext()).sendPayRequest(request);
            }else if(2==paytype){
                request.payChannel = "04";
                UnifyPayPlugin.getInstance(getContext()).sendPayRequest(request);
            }else  if(3==paytype) {
                JSONObject jn = result.getJSONObject("appPayRequest");
                String tn = jn.getString("tn");
                // An empty tn stops here with a message instead of starting UPPayAssistEx.
                if(tn==null||"".equals(tn)){
                    showMsg("网络错误，支付失败 tn为空");
                }else {
                    UPPayAssistEx.startPay(getActivity(), null, null, tn, "00");
                }

            }else {
                showMsg("网络错误，支付失败 paytype类型错误:"+paytype);
            }
        }catch (Exception e){
            showMsg("支付失败:"+e.getMessage());
            e.printStackTrace();
        }
    }
    public void setParamInfo(String strSearch){
        // Only stores the keyword, without reloading; paramInfo exists only after initView has run
        // initPtr.
        this.paramInfo.keyword=strSearch;

    }

    @Override
    public void onUploadOrderArrearsinfoFail() {

        showMsg("支付失败");
    }

    @Override
    public void onUploadOrderArrearsinfoSuccess(String cantonid,String orderid, String ordercode, String dockingpay) {
        // Builds a fresh order from the four returned fields only; no other fields are set here
        // before it is passed to PaySubActivity.
        ParkingPaymentInfo info = new ParkingPaymentInfo();
        info.cantonid = cantonid;
        info.orderid = orderid;
        info.ordercode = ordercode;
        info.dockingpay = dockingpay;
        PaySubActivity.toPayForParkingPayment(mContext, info, info.orderid, info.ordercode, info.cantonid);
    }
    @Override
    public void CCBPaySuccess(String result) {
        //调到建行支付
        if(mInfo != null) {
            CcbMorePay.getInstance().pay(mContext, result, new CcbPayResultListener() {
                @Override
                public void onSuccess(Map<String, String> map) {
                    Log.e("onSuccess: ",map.toString());
                    // "000000" in ERRCODE counts as success and reloads the list; anything else
                    // shows ERRMSG.
                    if("000000".equals(map.get("ERRCODE"))) {
                        reqLoadData();
                    } else {
                        showMsg(map.get("ERRMSG"));
                    }
                }

                @Override
                public void onFailed(String s) {
                    showMsg(s);
                }
            });
        }
    }
    /**
     * 选择支付方式的dialog
     */
    private void initDialog(Activity view, ParkingPaymentInfo info){
        // A new dialog is built on every tap, and the checkbox and button fields are rebound to
        // it, so onClick always reads the latest dialog.
        payDialog = new Dialog(view, R.style.BottomDialog);
        dialogInfo=info;
        LinearLayout root = (LinearLayout) LayoutInflater.from(view).inflate(R.layout.dialog_pay_select, null);
        payDialog.setContentView(root);
        Window dialogWindow = payDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Full screen width, with the height taken from the content's own measured size.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight returns the height the
        // layout asks for.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        payDialog.show();
        ck_ali=    root.findViewById(R.id.ck_ali);
        ck_wechat=    root.findViewById(R.id.ck_wechat);
        ck_ysf=    root.findViewById(R.id.ck_ysf);
        pay_btn=    root.findViewById(R.id.pay_btn);
        ck_ali.setOnClickListener(this);
        ck_wechat.setOnClickListener(this);
        ck_ysf.setOnClickListener(this);
        pay_btn.setOnClickListener(this);
        // With showPrice the button shows the amount; for example, 8.0 gives 立即支付（8.0元）.
        if (info.showPrice){
            double amount = info.getPaymentAmount();
            pay_btn.setText("立即支付（"+amount+"元）");
        }else {
            pay_btn.setText("立即支付");
        }


    }

}
