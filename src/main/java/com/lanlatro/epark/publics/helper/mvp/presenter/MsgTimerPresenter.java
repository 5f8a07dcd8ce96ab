/*
 * Drives a 60-second countdown on a get-code button. While it runs, the button is disabled and
 * selected and shows the remaining seconds; on finish or cancel it is re-enabled with retry text.
 * isCountingFlag mirrors whether a countdown is active.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.interfaces.MsgTimerContract;
import com.lanlatro.epark.publics.interfaces.IModel;

/**
 * 处理定时器
 */

public class MsgTimerPresenter extends BasePresenter<MsgTimerContract.IViewSub, IModel> {
    /**
     * 定时器执行总时长
     */
    private int seconds = 60;

    private TextView btnGetCode;
    private CountDownTimer countDownTimer;

    private boolean isCountingFlag;

    public MsgTimerPresenter(Activity context, MsgTimerContract.IViewSub view, IModel model, TextView btnGetCode) {
        super(context, view, model);
        this.btnGetCode = btnGetCode;
        initCountDown();
    }

    private void initCountDown() {
        // Ticks every second; integer division truncates, so 45300 ms left shows 45.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setText("还剩" + millisUntilFinished / 1000 + "秒");
                btnGetCode.setEnabled(false);
                btnGetCode.setSelected(true);
            }

            @Override
            public void onFinish() {
                complete();
            }
        };
    }

    /**
     * 获取是否在计时中
     */
    public boolean isCounting() {
        return isCountingFlag;
    }

    /**
     * @param isStart 是否开始计时
     */
    public void setTimeTaskState(boolean isStart) {
        if (isStart) {
            isCountingFlag = true;
            countDownTimer.start();
        } else {
            isCountingFlag = false;
            cancel();
        }
    }

    /**
     * Resets the button at once instead of waiting for onFinish, which a cancelled CountDownTimer
     * does not call.
     */
    public void cancel() {
        countDownTimer.cancel();
        complete();
    }

    private void complete() {
        isCountingFlag = false;
        btnGetCode.setEnabled(true);
        btnGetCode.setSelected(false);
        btnGetCode.setText("重新获取");
    }

    /**
     * The timer is nulled here, so setTimeTaskState and cancel must not be called after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
