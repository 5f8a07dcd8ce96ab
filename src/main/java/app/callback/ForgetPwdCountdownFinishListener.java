/*
 * A countdown callback that, when the countdown finishes, puts a fixed text literal back on the
 * forget-password activity's code button.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.ForgetPwdActivity;

import app.validation.CountDownHelper;

/**
 * When the code countdown ends, the code button gets its resend text back.
 */
public class ForgetPwdCountdownFinishListener implements CountDownHelper.CountDownCallback {
    public final ForgetPwdActivity activity;

    public ForgetPwdCountdownFinishListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Only the button text is changed here; this callback does not touch the button's enabled
        // state.
        activity.getPhoneCode.setText("\u91cd\u53d1");
    }
}
