/*
 * Shows a countdown of the seconds left after a parking payment, plus the paid amount when one is
 * supplied. The caller passes the info and the remaining seconds as extras; initData reads them,
 * and initView draws the amount and starts the countdown. A Handler message every second
 * decrements mLongTime and redraws, scheduling the next message until the value goes negative.
 * onDestroy removes any pending message. The confirm button opens a tip dialog whose confirm
 * action closes the screen.
 */
package com.lanlatro.epark.payment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.ParkingPaymentInfo;
import com.lanlatro.epark.payment.ui.dialog.PaymentTimeTipDialog;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;

import java.io.Serializable;

public class ParkingPaymentTimeActivity extends BasisActivity {
    @BindView(R.id.parking_payment_amount_panel)
    View layoutAmount;

    @BindView(R.id.parking_payment_amount)
    TextView txAmount;

    @BindView(R.id.parking_payment_countdown)
    TextView txCountdownTime;

    ParkingPaymentInfo mInfo;

    long mLongTime;

    /**
     * info is optional and is added only when non-null. time is in seconds, as getTimeString and
     * the one-second tick treat it.
     */
    public static void to(Context context, ParkingPaymentInfo info, long time) {
        Intent intent = new Intent(context, ParkingPaymentTimeActivity.class);
        if (info != null) {
            intent.putExtra("data", info);
        }
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_activity_parking_payment_time;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Serializable data = intent.getSerializableExtra("data");
        // A missing extra, or one of another type, leaves mInfo null; initView then hides the
        // amount panel.
        if (data instanceof ParkingPaymentInfo) {
            mInfo = (ParkingPaymentInfo) data;
        }
        // A missing time reads as 0, which shows "00:00" once and runs a single tick. A negative
        // value closes the screen at once.
        mLongTime = intent.getLongExtra("time", 0);
        if (mLongTime < 0)
            finish();

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车缴费", this, true, null);
        // With no info the panel is made INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        if (mInfo != null) {
            txAmount.setText(MathsUtil.formatMoneyDataNumber(String.valueOf(mInfo.getPaymentAmount().doubleValue())));
        } else
            layoutAmount.setVisibility(View.INVISIBLE);
        notifyTime(mLongTime);
    }

    PaymentTimeTipDialog mTipDialog;

    @OnClick(R.id.parking_payment_ok_btn)
    public void onClick(View view){
        mTipDialog = new PaymentTimeTipDialog(this, "温馨提示",
                "您的缴费信息已通知收费员确认，请您尽快离场",
                "确定",
                "",
                confirmView -> {
                    mTipDialog.dismiss();
                    finish();
                },
                cancelView -> {
                });
        mTipDialog.show();
    }

    @Override
    protected void onDestroy() {
        recycleTiming();
        super.onDestroy();
    }

    Handler mHandler;

    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Pre-decrement, so the shown value drops by one second per tick; notifyTime
                    // also schedules the next tick.
                    notifyTime(--mLongTime);
                    return false;
                }
            });
        }
        return mHandler;
    }

    /**
     * Formats seconds as mm:ss, with minutes taken modulo 60 so hours are dropped. For example,
     * 3725 gives 3725/60%60 = 2 minutes and 5 seconds, so "02:05". Zero or less gives "00:00".
     */
    public String getTimeString(long time) {
        String result = "";
        if (time <= 0) {
            result = "00:00";
        } else {
            long minutes = time / 60 % 60;
            long second = time % 60;
            if (minutes == 0) {
                result += "00";
            } else if (minutes <10) {
                result += "0" + minutes;
            } else {
                result += "" + minutes;
            }
            result += ":";

            if (second == 0) {
                result += "00";
            } else if (second <10) {
                result += "0" + second;
            } else {
                result += "" + second;
            }
        }

        return result;

    }

    private void notifyTime(long time) {
        // At 0 the display reads 00:00 and one more tick is scheduled; that tick passes -1, which
        // ends the loop.
        if (time >= 0) {
            // Guards against a tick that arrives after the views have been unbound.
            if(txCountdownTime != null){
                txCountdownTime.setText(getTimeString(time));
            }
            startTiming();
        }
    }

    // 倒计时
    private void startTiming() {
        startTiming(1000L);
    }

    private void startTiming(long timeInterval) {
        Handler handler = getHandler();
        if (handler != null) {
            // Removing queued ticks first keeps at most one pending, so extra notifyTime calls
            // cannot speed up the countdown.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, timeInterval);
        }
    }

    private void recycleTiming() {
        if (mHandler != null) {
            mHandler.removeMessages(0);
            // Clearing the field lets getHandler build a new handler if the countdown restarts.
            mHandler = null;
        }
    }
}
