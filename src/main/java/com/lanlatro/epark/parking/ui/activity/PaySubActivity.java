/*
 * Runs the payment step for several kinds of order. Callers start it for a result with an entry
 * flag, and initData reads the order id, region code and order code from the intent and asks
 * CEBPayPresenter to start the payment. The presenter answers through onPayment with a transaction
 * number and a payment page URL, which opens in CEBWebActivity. When the user comes back, onResume
 * queries the order state with that number, and onResult either finishes at once or passes the
 * outcome to the presenter. A progress dialog is shown from initView for the page's whole life,
 * and dismissing it also finishes the activity.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.ParkingPaymentInfo;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.interfaces.CEBPayContract;
import com.lanlatro.epark.parking.model.CEBPayModel;
import com.lanlatro.epark.parking.presenter.CEBPayPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.view.loading.ProgressDialogBar;

import java.io.Serializable;

/**
 * 订单支付处理类；
 */
public class PaySubActivity extends BasisActivity<CEBPayPresenter> implements CEBPayContract.IViewSub {
    /**
     * Entry flags, also used as the request codes the static starters pass to
     * startActivityForResult; in decimal they are 990, 991 and 992.
     */
    public static final int INTENT_FROM_FLAG_MONTHLY_SERVICE = 0x3DE;
    public static final int INTENT_FROM_FLAG_PARKING_PAYMENT = 0x3DF;
    public static final int INTENT_FROM_FLAG_MonthlyPark = 0x3E0;

    /**
     * The same key is also written and read literally as "nj_order_id" elsewhere in this class, so
     * the constant and those literals must stay equal.
     */
    public static final String INTENT_EXTRA_ORDER_ID = "nj_order_id";
    public static final String INTENT_EXTRA_DATA = "nj_data_object";

    /**
     * Holds the value of "INTENT_FROM_FLAG", or -1 when it is absent. Besides the constants above,
     * initData also handles the plain values 3 to 6, and the flag is passed on to the presenter.
     */
    private int from;               // 支付类型；
    /**
     * Stays null until onPayment receives a value; onResume only polls the order state once this
     * is set.
     */
    private String pjhm;            // 交易流水号；
    private String ordercode;       // 订单编码；停车缴费；
    /**
     * First read from the intent, then overwritten with "1" or "0" when a ParkingPaymentInfo is
     * present; a non-empty value selects the two-argument reqOrderState.
     */
    private String isRoad;            // 支付路内 路外 1 0
    /**
     * cantonid comes from the entity objects in the intent and drives the region branches;
     * cantonid2 comes from the plain "cantonid" string extra and is what reqPayment receives.
     */
    String cantonid = null;         // 区域id；
    String cantonid2 = null;        // 区域id；
    String isJiangBei = null;       //江北新区标记
    /**
     * Stays false unless a ParkingPaymentInfo with isPark set was passed; it decides which path
     * onResult takes.
     */
    private boolean ispark;


    /**
     * Only the order id and region reach the intent. initData stores the region in cantonid2 and
     * leaves cantonid null, so this path always reaches reqPayment with isJiangBei null.
     */
    public static void toPayForMonthlyService(Activity context, String orderid, String cantonid){
        Log.e("toPayForMonthlyServic:",cantonid);
        Intent intent = new Intent(context, PaySubActivity.class);
        intent.putExtra("INTENT_FROM_FLAG", INTENT_FROM_FLAG_MONTHLY_SERVICE);
        intent.putExtra(INTENT_EXTRA_ORDER_ID, orderid);
        intent.putExtra("cantonid",cantonid);
        context.startActivityForResult(intent, INTENT_FROM_FLAG_MONTHLY_SERVICE);
    }

    /**
     * The whole ParkingPaymentInfo is sent along with the loose extras; in initData its fields
     * override the order id, region and order code read from them.
     */
    public static void toPayForParkingPayment(Activity activity, ParkingPaymentInfo data, String orderid,
                                              String ordercode, String cantonid) {
        Intent intent = new Intent(activity, PaySubActivity.class);
        intent.putExtra("INTENT_FROM_FLAG", INTENT_FROM_FLAG_PARKING_PAYMENT);
        intent.putExtra(INTENT_EXTRA_DATA, data);
        intent.putExtra("nj_order_id", orderid);
        intent.putExtra("cantonid", cantonid);
        intent.putExtra("ordercode", ordercode);
        activity.startActivityForResult(intent, INTENT_FROM_FLAG_PARKING_PAYMENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_pay_result;
    }

    @Override
    public void initPresenter() {
        // The activity serves both as the context and as the view that receives the payment
        // callbacks.
        mPresenter = new CEBPayPresenter(this, this, new CEBPayModel());
    }

    /**
     * Both variants do nothing while the presenter is null; the second one also sends the road
     * flag.
     */
    public void reqOrderState(String pjhm) {
        if (mPresenter != null)
            mPresenter.reqOrderState(pjhm);
    }
    public void reqOrderState(String pjhm,String isRoad) {
        if (mPresenter != null)
            mPresenter.reqOrderState(pjhm,isRoad);
    }

    @Override
    public void initView() {

        // The spinner appears as the page opens and stays up until onDestroy or until something
        // dismisses it.
        showLoading2();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        from = intent.getIntExtra("INTENT_FROM_FLAG", -1);
        isRoad = intent.getStringExtra("isRoad");
        String orderid = null;
        ordercode = null;
        // Flags 4, 5 and 6 carry a ResOrderInfo under "INTENT_ENTITY_FLAG"; its order id and
        // region are used only when the extra really has that type.
        if (5 == from
                || 4 == from
                || 6 == from) {
            Serializable serializableExtra = getIntent().getSerializableExtra("INTENT_ENTITY_FLAG");
            if (serializableExtra instanceof ResOrderInfo) {
                orderid = ((ResOrderInfo) serializableExtra).orderid;
                cantonid = ((ResOrderInfo) serializableExtra).cantonid;
            }
        }
        //欠费支付
        else if (3 == from) {
            orderid = getIntent().getStringExtra("arrears_order_id");
            cantonid2 = getIntent().getStringExtra("cantonid");
            ordercode = getIntent().getStringExtra("ordercode");
        } else if (INTENT_FROM_FLAG_MONTHLY_SERVICE == from) {
            orderid = getIntent().getStringExtra("nj_order_id");
            cantonid2 = getIntent().getStringExtra("cantonid");
        }
        //停车缴费
        else if (INTENT_FROM_FLAG_PARKING_PAYMENT == from){
            orderid = getIntent().getStringExtra("nj_order_id");
            cantonid2 = getIntent().getStringExtra("cantonid");
            ordercode = getIntent().getStringExtra("ordercode");
        }
        else if (INTENT_FROM_FLAG_MonthlyPark == from){
            orderid = getIntent().getStringExtra("nj_order_id");
            String carnum = getIntent().getStringExtra("carnum");
            mPresenter.openPaymentForMonth(from, orderid, carnum);
            return;
        }

        // Whatever the flag, a ParkingPaymentInfo under this key replaces the order id, region,
        // order code and road flag gathered above; cantonid2 is left as it was.
        Serializable objData = getIntent().getSerializableExtra(INTENT_EXTRA_DATA);

        if (objData instanceof ParkingPaymentInfo){
            orderid = ((ParkingPaymentInfo)objData).orderid;
            cantonid = ((ParkingPaymentInfo)objData).cantonid;
            ordercode = ((ParkingPaymentInfo)objData).ordercode;
            ispark = ((ParkingPaymentInfo)objData).isPark;
            isRoad = ispark ? "1":"0";
            isJiangBei = ((ParkingPaymentInfo) objData).isJiangBei;

        }

        // With no presenter or no order id, the page closes without requesting anything.
        if (mPresenter == null || orderid == null || orderid.isEmpty()) {
            finish();
        }
        else if ("320115".equals(cantonid)
                && objData instanceof ParkingPaymentInfo){
            if (((ParkingPaymentInfo) objData).dockingpay != null) onJiangNingPayment(((ParkingPaymentInfo) objData).dockingpay);
        }
        // 该区域不在此处发起支付
        else if ("320118".equals(cantonid) &&
                objData instanceof ParkingPaymentInfo){
        }
        else if (objData != null && objData instanceof ParkingPaymentInfo && ((ParkingPaymentInfo) objData).isPark){
            mPresenter.reqPaymentPark(from, orderid, ((ParkingPaymentInfo) objData).carnum);
        }
        else {
            // isJiangBei is recomputed here, and this replaces any value taken from
            // ParkingPaymentInfo. For example, cantonid "320120" gives "1", and any other value,
            // including null, gives null.
            if ("320120".equals(cantonid)){
                isJiangBei = "1";
            } else {
                isJiangBei = null;
            }
            // The region sent here is cantonid2, the string extra, not cantonid.
            mPresenter.reqPayment(from, orderid, isJiangBei, cantonid2,ordercode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume onPayment has not run yet, so there is no transaction number to
        // query.
        if (pjhm == null) {
            return;
        }
        // Regions "320115" and "320118" never poll the order state here.
        if ("320115".equals(cantonid) || "320118".equals(cantonid)){
        } else {
            // For example, with isRoad "1" the query sent is reqOrderState(pjhm, "1"); with a null
            // or empty isRoad the one-argument form is used.
            if (isRoad != null && !"".equals(isRoad) ){
                this.reqOrderState(pjhm,isRoad);
            }else{
                this.reqOrderState(pjhm);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog fires its listener, which calls finish on the activity that is
        // already being destroyed.
        dismissLoading2();
        super.onDestroy();
    }

    @Override
    public void onPayment(String pjhm, String url, String message) {
        // With no payment URL there is nothing to open, so the message (or "支付失败" when it is
        // empty) is shown and the page closes without storing pjhm.
        if (url == null || url.isEmpty()) {
            if (message == null || message.isEmpty()) {
                message = "支付失败";
            }
            PaySubActivity.this.showMsg(message);
            finish();
            return;
        }
        // The number is stored before the web page opens, so that the onResume that runs when the
        // user comes back queries this transaction.
        this.pjhm = pjhm;
        if (pjhm == null) {
            finish();
        }
        CEBWebActivity.to(this, url);
    }
    @Override
    public void onJiangNingPayment(String url){
        JNWebViewActivity.to(this, url);
    }

    @Override
    public void onResult(boolean isSuccess, String message) {
        // An empty message is replaced by a default chosen from isSuccess.
        if (message == null || message.isEmpty()) {
            if (isSuccess) {
                message = "支付成功";
            } else {
                message = "支付失败";
            }
        }

        // Parking payments end here. Every other entry passes the result and its entry flag to
        // presenter.payResult.
        if (ispark){
            showMsg(message);
            finish();
        }else {
            mPresenter.payResult(from, message, isSuccess);
        }
    }

    /**
     * Left empty, so calls to showLoading and dismissLoading do nothing here; this page's spinner
     * is driven by showLoading2 and dismissLoading2.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }
    /**
     * 显示就轮状的进度条
     */
    private ProgressDialogBar mProgressBar = null;

    public void showLoading2() {
        // The dialog is created only once. Its dismiss listener finishes the page, so any
        // dismissal of the spinner also closes the activity.
        if (mProgressBar == null && mContext!=null) {
            mProgressBar = new ProgressDialogBar(mContext);
            mProgressBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PaySubActivity.this.finish();
                }
            });
        }
        // Showing only when the dialog is not already visible keeps repeated calls from showing it
        // again.
        if (mContext!=null && !mProgressBar.isShowing()) {
            mProgressBar.show();
        }
    }
    public void dismissLoading2() {
        // Guarded so that dismissing works even when showLoading2 never created the dialog.
        if (mContext!=null && mProgressBar != null) {
            mProgressBar.dismiss();
        }
    }

    /**
     * 支付页面返回结果处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two cases pass RESULT_OK back and close: request code 4, or entry flag 5 or 6 with any
        // request code. For example, with from 5 and request 991 returning OK, the page closes
        // with OK.
        if (resultCode == RESULT_OK && (requestCode == 4 || 5 == from || 6 == from)) {
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 6) { // 自定义返回值，特定返回；
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 10000) {
            finish();
        }
    }
}
