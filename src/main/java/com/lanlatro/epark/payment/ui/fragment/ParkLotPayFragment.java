/*
 * Lists parking payments that can be searched by keyword. On each resume, an empty keyword fetches
 * the user's bound plates first; the plate response then decides whether the list, the no-plate
 * panel or nothing is shown. Each row tap picks a payment path by useunionpay: either the older
 * PaySubActivity route, or a bottom dialog whose checkboxes set paytype before the presenter is
 * asked for payment data. onUnifyPayData passes that data to the unified pay plugin or the
 * UnionPay control. onActivityResult handles plate changes, the older pay screen's result and the
 * UnionPay result.
 */
package com.lanlatro.epark.payment.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.ParkingPaymentInfo;
import com.lanlatro.epark.http.mode.trinity.AppPayRequest;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.payment.adapter.ParkingPaymentAdapter;
import com.lanlatro.epark.payment.interfaces.ParkingPaymentContract;
import com.lanlatro.epark.payment.model.ParkingPaymentListModel;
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

import org.json.JSONObject;

//停车缴费
public class ParkLotPayFragment extends BasisFragment implements ParkingPaymentContract.IViewSub, View.OnClickListener {
    /**
     * Static so the UnionPay result path can close it; it is replaced on each new dialog and
     * cleared after a successful payment.
     */
    public static Dialog payDialog; //订单支付方式选择框

    /**
     * Created inside the helper's adapter factory, with the click listener that routes each tap.
     */
    private ParkingPaymentAdapter mAdapter;

    @BindView(R.id.parking_payment_no_data) ListNoDataView mNoDataView; //无数据显示

    @BindView(R.id.parking_payment_plate_panel) View mNoPlateView; //未绑定车牌显示
    @BindView(R.id.parking_payment_recycler_view) PullToRefreshRecyclerView mPtrRecyclerView;

    /**
     * Also registered with the base fragment through addOtherPs in initPresenter.
     */
    private ParkingPaymentPresenter mParkingPaymentPresenter;
    private PtrMvpHelper<ParkingPaymentInfo> mPtrMvpHelper;
    /**
     * Null until the first plate response arrives; reqLoadData treats null the same as an empty
     * list.
     */
    private List<BindCarInfo> mBindCarList;
    /**
     * Created in initPtr and passed to the helper's constructor; search and setParamInfo change
     * only its keyword.
     */
    private PtrParamInfo paramInfo;
    private ParkingPaymentInfo mInfo;

    /**
     * With no search keyword the bound plates are fetched first and the list loads from
     * onBindPlatesData; with a keyword the list loads directly.
     */
    private void reqCarList() {
        // The presenter check only guards the plate path; when the presenter is null, the code
        // falls through to reqLoadData.
        if (mParkingPaymentPresenter != null&&(paramInfo==null||paramInfo.keyword==null||paramInfo.keyword.equals("")))
            mParkingPaymentPresenter.reqCarList();
        else
            reqLoadData();
    }

    /**
     * Nothing loads until at least one plate is bound, even when a keyword is set.
     */
    private void reqLoadData() {
        if (mPtrMvpHelper != null && mBindCarList != null && !mBindCarList.isEmpty())
            mPtrMvpHelper.reqLoadData();
    }

    /**
     * Called from onActivityResult with the info and order id that the older pay screen returned.
     */
    private void reqDoFreePackOut(ParkingPaymentInfo pInfo, String orderId) {
        if (mParkingPaymentPresenter != null)
            mParkingPaymentPresenter.reqDoFreePackOut(pInfo, orderId);
    }


    @Override
    public int getLayoutId() {
        return R.layout.nj_roadpay_layout;
    }

    @Override
    public void initPresenter() {
        // The same model class also backs the list helper created in initPtr.
        mParkingPaymentPresenter = new ParkingPaymentPresenter(mContext, this, new ParkingPaymentListModel());
        addOtherPs(mParkingPaymentPresenter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(View view) {
        AppUiUtil.initTitleLayout("停车缴费", mContext, true, null);
        // All three panels start hidden; onBindPlatesData or a search decides which one appears.
        mPtrRecyclerView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mNoPlateView.setVisibility(View.GONE);
        // initPtr must run here, because search, setParamInfo and the UnionPay result path all
        // read paramInfo.
        initPtr();
    }

    public void search(String text){
        // Null or empty text takes the reqCarList path and leaves the stored keyword unchanged.
        if (text == null || "".equals(text)){
            reqCarList();
        }else{
            mNoPlateView.setVisibility(View.GONE);
            // paramInfo is created in initPtr, so search must not be called before initView.
            paramInfo.keyword = text;
            // This calls the helper directly, bypassing the fragment's reqLoadData, so a keyword
            // search loads even when no plate is bound.
            mPtrMvpHelper.reqLoadData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reruns the choice between loading plates and loading by keyword.
        reqCarList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class's own onDestroy; before initView the helper is null and this
        // is skipped.
        if (mPtrMvpHelper != null)
            mPtrMvpHelper.onDestroy();
    }

    public void setParamInfo(String text){
        // Only stores the keyword without loading, and needs initView to have created paramInfo.
        paramInfo.keyword = text;
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo helperParams = new PtrMvpHelper.PtrParamsInfo();
        // The builder configures the refreshable recycler view: the no-data view as empty state,
        // an initial load, layout type 1, and refresh from both ends.
        helperParams.IView(this).Context(mContext).ptrListView(mPtrRecyclerView)
                .emptyView(mNoDataView).isLoadData(true)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);

        // Created before the helper because the helper takes it as a constructor argument.
        paramInfo = new PtrParamInfo();
        mPtrMvpHelper = new PtrMvpHelper<ParkingPaymentInfo>(helperParams, paramInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                // Every model the helper asks for is a fresh ParkingPaymentListModel.
                return new ParkingPaymentListModel();
            }

            @Override
            public MultiItemTypeAdapter<ParkingPaymentInfo> getMultiItemAdapter(Activity context, List<ParkingPaymentInfo> dataList) {

                mAdapter = new ParkingPaymentAdapter( 0, context, dataList, new ParkingPaymentAdapter.OnParkingPaymentClickListener() {
                    @Override
                    public void onParkingPaymentClick(ParkingPaymentInfo item) {
                        // Every tap records the tapped item, whichever path follows.
                        mInfo=item;
                        // useunionpay "0" uses the older pay screen; "1" opens the pay-method
                        // dialog; any other value does nothing on tap.
                        if("0".equals(item.useunionpay)){
                            paymentOldFunction(item);
                        }else if("1".equals(item.useunionpay)){
                            // A zero or negative amount never opens the dialog.
                            if (item.getPaymentAmount()>0){
                                initDialog(context,item);

                            }else {
                                showMsg("支付金额为0");
                            }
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

                // An empty ParkingPaymentInfo is appended after a non-empty page, so the adapter
                // must accept an item with no fields set; empty pages get none.
                if (data != null && data.data != null && data.data.size() > 0) {
                    data.data.add(new ParkingPaymentInfo());
                }
                return data;
            }
        });
    }

    /**
     * 支付逻辑一，沿用之前的支付方式
     */
    private void paymentOldFunction(ParkingPaymentInfo entity) {
        final String orderId = entity.orderid;
        // Entries without an order id cannot be paid this way and the tap is ignored.
        if (orderId != null && !orderId.isEmpty()) {
            // The list item is changed in place, with isPark set before it is handed to the pay
            // screen.
            entity.isPark = true;
            // The static helper receives the order id, order code and canton id alongside the
            // item.
            PaySubActivity.toPayForParkingPayment(mContext, entity, orderId, entity.ordercode, entity.cantonid);
        }
    }

    @Override
    public void onBindPlatesData(List<BindCarInfo> dataList) {
        // Stored before branching, so the reqLoadData call below sees the new list.
        mBindCarList = dataList;
        if (dataList == null || dataList.isEmpty()) {
            mPtrRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);

            mNoPlateView.setVisibility(View.VISIBLE);
            // When no plate is bound, the helper's existing rows are cleared as well as hidden.
            if (mPtrMvpHelper != null)
                mPtrMvpHelper.clearData();
        } else {
            mPtrRecyclerView.setVisibility(View.VISIBLE);
            mNoPlateView.setVisibility(View.GONE);
            // At least one plate is bound here, so reqLoadData's check passes and the list loads.
            reqLoadData();
        }

    }

    @OnClick(R.id.parking_payment_plate_btn)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parking_payment_plate_btn:
                // Request code 8 is matched in onActivityResult to reload plates when they
                // changed.
                BindPlatesActivity.to(this, 8);
                break;
            case R.id.ck_ali:
                // The three checkboxes act as a single choice; the pay button is enabled only
                // while the tapped box stays checked.
                ck_wechat.setChecked(false);
                ck_ysf.setChecked(false);
               if (ck_ali.isChecked()){
                   pay_btn.setEnabled(true);
                }else{
                   pay_btn.setEnabled(false);
                }
                break;
            case R.id.ck_wechat:
                ck_ali.setChecked(false);
                ck_ysf.setChecked(false);
                if (ck_wechat.isChecked()){
                    pay_btn.setEnabled(true);
                }else{
                    pay_btn.setEnabled(false);
                }
                break;
            case R.id.ck_ysf:
                ck_ali.setChecked(false);
                ck_wechat.setChecked(false);
                if (ck_ysf.isChecked()){
                    pay_btn.setEnabled(true);
                }else{
                    pay_btn.setEnabled(false);
                }
                break;
            case R.id.pay_btn:
                // If none is checked paytype keeps its last value, default 2; the button is
                // disabled in that state though.
                if (ck_ali.isChecked()){
                    // The mapping is ali 2, wechat 1, ysf 3, matching the branches in
                    // onUnifyPayData. For example, choosing ck_wechat sends "1", and a server
                    // paytype of 1 then uses channel "01".
                    paytype=2;
                }else if (ck_wechat.isChecked()){
                    paytype=1;
                }else if (ck_ysf.isChecked()){
                    paytype=3;
                }

                // dialogInfo is null only before the first dialog has been built.
                if (dialogInfo!=null){

                    // The amount is sent as the double's string form, e.g. 5.0 gives "5.0".
                    mParkingPaymentPresenter.getPaymentInfo(dialogInfo.carnum, dialogInfo.orderid, paytype+"", dialogInfo.getPaymentAmount() +"","2");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the plate screen, the list reloads only when the returned extra reports a change;
        // data is read here without a null check.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            boolean plateChange = data.getBooleanExtra(BindPlatesActivity.EXTRA_PLATE_CHANGE, false);
            if (plateChange && mParkingPaymentPresenter != null) {
                reqCarList();
            }
        } else if (requestCode == PaySubActivity.INTENT_FROM_FLAG_PARKING_PAYMENT && resultCode == Activity.RESULT_OK && data != null) {
            Serializable serializable = data.getSerializableExtra("nj_data_object");
            String orderId = data.getStringExtra("nj_order_id");
            if (serializable instanceof ParkingPaymentInfo) {
                ParkingPaymentInfo pInfo = (ParkingPaymentInfo) serializable;
                if (orderId != null && !orderId.isEmpty()&& !"320115".equals(pInfo.cantonid))
                    reqDoFreePackOut(pInfo, orderId);
            }
        }else if (data != null) {
            //处理银联支付结果
            String str = data.getExtras().getString("pay_result");
            if ("success".equalsIgnoreCase(str)) {
                showMsg("支付成功");
                // The static dialog is closed and its reference dropped, so the next tap builds a
                // new one.
                payDialog.cancel();
                payDialog=null;
                // Reruns the current search to refresh the list after paying, or reloads the
                // plates if there is no keyword.
                search(paramInfo.keyword);
            }else if ("fail".equalsIgnoreCase(str)) {
                showMsg("支付失败");
            }else if ("cancel".equalsIgnoreCase(str)) {
                showMsg("用户取消支付");
            }
        }
    }

    @Override
    public void onCountdownData(ParkingPaymentInfo item, long freetime) {
        // A negative freetime skips the countdown screen; zero still opens it.
        if (freetime >= 0)
            ParkingPaymentTimeActivity.to(mContext, item, freetime);
    }

    @Override
    public void onUnifyPayData(AppPayRequest dataEntity) {
        try {
            UnifyPayRequest request = new UnifyPayRequest();
            // dataEntity.data must be JSON holding appPayRequest and paytype; a parse error or a
            // missing key ends in the catch, which shows the message.
            JSONObject json = new JSONObject(dataEntity.data);
            request.payData = json.getString("appPayRequest");
            // The server's paytype equals the one chosen in the dialog: 1 and 2 go through the
            // unified plugin with channels "01" and "04", 3 through the UnionPay control.
            int paytype = (int) json.getDouble("paytype");
            if (1 == paytype) {
                request.payChannel = "01";
                UnifyPayPlugin.getInstance(getContext()).sendPayRequest(request);

            } else if (2 == paytype) {
                request.payChannel = "04";
                UnifyPayPlugin.getInstance(getContext()).sendPayRequest(request);
            } else if (3 == paytype) {
                // For UnionPay, appPayRequest is read as an object and must contain tn.
                String tn = json.getJSONObject("appPayRequest").getString("tn");
                if (tn!=null&&!"".equals(tn)){
                    // The UnionPay outcome returns through the pay_result branch of
                    // onActivityResult.
                    UPPayAssistEx.startPay(getActivity(), null, null, tn, "00");//银联支付

                }else {
                    showMsg("网络错误，支付失败 tn为空");
                }

            } else {
                showMsg("网络错误，支付失败 paytype类型错误:" + paytype);
            }
        } catch (Exception e) {
            showMsg("支付失败:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Holds the item of the most recent dialog, and the pay button reads its car number, order id
     * and amount.
     */
    ParkingPaymentInfo dialogInfo;
    CheckBox ck_ali;
    CheckBox ck_wechat;
    CheckBox ck_ysf;
    Button pay_btn;
    /**
     * Kept across dialogs, so a new dialog starts with the last value that was paid with.
     */
    int paytype=2; //默认为支付宝

    //弹出订单支付方式选择框
    private void initDialog(Activity view,ParkingPaymentInfo item) {
        // Each tap builds a new dialog and rebinds the checkbox and button fields, so onClick
        // always works on the latest dialog.
        payDialog = new Dialog(view, R.style.BottomDialog);

        dialogInfo =item;
        // Inflated with no parent, so the window size is set by hand below instead of coming from
        // the layout root.
        LinearLayout root = (LinearLayout) LayoutInflater.from(view).inflate(R.layout.dialog_pay_select, null);
        payDialog.setContentView(root);
        Window dialogWindow = payDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The window spans the full screen width and sits at the bottom because of the gravity set
        // above.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Measured unconstrained so the window height fits the layout's natural content height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        // The dialog is shown first; its views are looked up and wired afterwards.
        payDialog.show();

        // These fields are overwritten for each new dialog, and the pay button starts in whatever
        // state the layout gives it.
        ck_ali = root.findViewById(R.id.ck_ali);
        ck_wechat = root.findViewById(R.id.ck_wechat);
        ck_ysf = root.findViewById(R.id.ck_ysf);
        pay_btn = root.findViewById(R.id.pay_btn);
        ck_ali.setOnClickListener(this);
        ck_wechat.setOnClickListener(this);
        ck_ysf.setOnClickListener(this);
        pay_btn.setOnClickListener(this);
        // showPrice only changes the label; the amount sent is always getPaymentAmount().
        if (item.showPrice){
            double amount = item.getPaymentAmount();
            // The amount appears in the double's string form, so 5.0 shows as 立即支付（5.0元）.
            pay_btn.setText("立即支付（" + amount + "元）");
        }else {
            pay_btn.setText("立即支付");
        }
    }
}
