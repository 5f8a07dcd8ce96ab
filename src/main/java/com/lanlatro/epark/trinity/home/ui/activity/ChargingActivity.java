/*
 * Shows a running charging order: energy, amount, state of charge and elapsed time, plus a button
 * that ends the order. onResume asks the presenter for the order, and the presenter answers
 * through onCharging. If the order is active, onCharging fills the views and starts a Handler that
 * adds one second per tick and re-requests the order every fifth tick. If it is not active, the
 * screen closes. The end button calls reqEndCharging, and the presenter reports back through
 * onChargeEnding, onChargeEndSucceed or onChargeEndFailure. isParking also gates page-duration
 * statistics so that they run only while an order is active.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.interfaces.ChargingContract;
import com.lanlatro.epark.trinity.home.model.ChargingModel;
import com.lanlatro.epark.trinity.home.presenter.ChargingPresenter;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

/**
 * 功能：停车中，主要是计时功能
 */
public class ChargingActivity extends BasisActivity<ChargingPresenter> implements ChargingContract.IViewSub {
    @BindView(R.id.fast_charge_degree)
    TextView mDegree;
    @BindView(R.id.fast_charge_amount)
    TextView mAmount;
    @BindView(R.id.fast_charge_consuming_time)
    TextView mTime;
    @BindView(R.id.fast_charge_electric_quantity)
    TextView mElectricQuantity;
    @BindView(R.id.fast_charge_btn)
    TextView mBtnEnd;


    //已用时间计时
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Never reset, even when startTiming restarts the chain, so the refresh cadence counts
        // ticks since the activity was created.
        private int count;
        @Override
        public boolean handleMessage(Message message) {
            if (mChargingOrderInfo != null) {
                count++;
                mChargingOrderInfo.chargetime += 1000;//自增1秒
                // If chargetime is negative after the increment, the chain is not rescheduled and
                // the clock stops, though the refresh check below still runs on this tick.
                if (mChargingOrderInfo.chargetime >= 0) {
                    setTime(mChargingOrderInfo.chargetime);
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
                if (count % REFRESH_INTERVAL == 0){
                    reqParking();
                }
            }
            return false;
        }
    });
    /**
     * Replaced by each onCharging with the server value, and advanced locally by the timer between
     * refreshes.
     */
    private ChargingOrderInfo mChargingOrderInfo;

    //是否在充电中，用来判断在充电时才去统计充电时间。
    private boolean isParking;
    //开始计时间隔发起请求,5次循环发1次请求。
    private final long REFRESH_INTERVAL = 5;

    /**
     * Starts whichever class Subclass.getClass returns for ChargingActivity, with no extras.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, Subclass.getClass(ChargingActivity.class));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_charging;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ChargingPresenter(this, this, new ChargingModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        ImmerseModeUtils.fitsStatusBarMargin(this, findViewById(R.id.back_btn));
        // The end button stays disabled until onCharging confirms an active order.
        setBtnEnable(false);

        UMAnalyzer.onEvent(mContext, "Charge_timer");
    }

    private void reqParking() {
        if (mPresenter != null) {
            mPresenter.reqParking();
        }
    }

    /**
     * A null orderid is ignored, and loading is passed through to the presenter.
     */
    protected void reqEndCharging(String orderid, boolean loading) {
        if (mPresenter != null && orderid != null) {
            mPresenter.reqEndCharging(orderid, loading);
        }
    }

    protected void setBtnEnable(boolean isEnable) {
        if (mBtnEnd != null) {
            mBtnEnd.setEnabled(isEnable);
        }
    }

    protected void setBtnText(String text) {
        if (mBtnEnd != null) {
            mBtnEnd.setText(text);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在停车时才去统计时间。
        if (isParking){
            startPageDuration();//统计页面停留时间
        }
        //重新加载数据
        reqParking();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPageDuration();//结束页面停留时间统计
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before teardown so the callback cannot fire against a
        // destroyed activity.
        recycleTiming();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UMAnalyzer.onEvent(mContext, "Charge_return");
    }

    @OnClick({R.id.back_btn, R.id.fast_charge_btn})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.fast_charge_btn: {
                // Requires a loaded order with a non-empty id. Before the first onCharging, a tap
                // does nothing.
                if (mChargingOrderInfo != null && !mChargingOrderInfo.orderid.isEmpty()) {
                    reqEndCharging(mChargingOrderInfo.orderid, true);
                }
                break;
            }
        }
    }

    @Override
    public void onCharging(ChargingOrderInfo info, boolean isParking) {
    	//在停车时才去统计时间。
        boolean preIsParking = this.isParking;
        this.isParking = isParking;
        if (isParking)//如果是停车中
        {
            mChargingOrderInfo = info;

            setBtnText(getString(R.string.end_charge));
            setBtnEnable(true);


            // While charging, the energy goes through MajorEx.getNotEmptyStr. Otherwise the raw
            // value is shown if it is non-empty, and "0.000" if not.
            if (info.isCharging()) {
                mDegree.setText(MajorEx.getNotEmptyStr(info.chargeelectric));
            } else if (!TextUtils.isEmpty(info.chargeelectric)) {
                mDegree.setText(info.chargeelectric);
            } else {
                mDegree.setText("0.000");
            }

            // A non-empty money value is formatted into the currency string. Otherwise the server
            // message fills the slot.
            if (!TextUtils.isEmpty(info.money)) {
                mAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(info.money)));
            } else {
                mAmount.setText(info.msg);
            }


            // The state of charge is shown only when it is non-empty and the order is charging.
            // Otherwise the message is shown.
            if (!TextUtils.isEmpty(info.soc) && info.isCharging()) {
                mElectricQuantity.setText(info.soc);
            } else {
                mElectricQuantity.setText(info.msg);
            }

            setTime(info.chargetime);
            // startTiming drops any pending tick first, so repeated refreshes never run parallel
            // chains that would advance the clock two or more seconds per second.
            startTiming();
            if (!preIsParking) {
                startPageDuration();//统计页面停留时间
            }
        } else {
            // An order that is no longer active closes the screen after a notice.
            showMsg("该订单已结束");
            finish();
        }
    }

    @Override
    public void onChargeEndStart() {

    }

    @Override
    public void onChargeEnding(String msg) {
        showMsg(msg);
        setBtnText(getString(R.string.end_charge));
        // The button stays disabled until a later onCharging with an active order enables it
        // again.
        setBtnEnable(false);
    }

    @Override
    public void onChargeEndSucceed(String msg) {
        showMsg(msg);
        finish();
    }

    @Override
    public void onChargeEndFailure(String msg) {
        showMsg(msg);
        setBtnText(getString(R.string.end_charge));
        setBtnEnable(false);
    }

    private void setTime(long chargetime) {
        if (mTime != null) {
            // chargetime is in milliseconds. For example, 65000 ms is passed as 65 seconds to the
            // formatter.
            mTime.setText(MathsUtil.formatTimeForSeconds(chargetime / 1000));
        }
    }

    private void startTiming() {
        // Clearing first guarantees at most one pending tick.
        mHandler.removeMessages(0);
        if (mChargingOrderInfo != null) {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void recycleTiming() {
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
    }
}
