/*
 * When CountDownHelper reports that the countdown has finished, this sets the label of
 * RegisterActivity's phone-code button to "重发" through the activity's static accessor.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.RegisterActivity;

import app.validation.CountDownHelper;

public class CountdownFinishListener implements CountDownHelper.CountDownCallback {

    public final RegisterActivity activity;

    public CountdownFinishListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        RegisterActivity.getPhoneCodeButton(activity).setText("重发");
    }
}
