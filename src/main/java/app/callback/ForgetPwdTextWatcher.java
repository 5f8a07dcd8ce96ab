/*
 * Text watcher for the forgot-password screen that refreshes the activity's code button and then
 * its next button on each text change. Unlike ForgetPwdInputWatcher, it also updates the code
 * button.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanlatro.epark.pub.nanjing.activity.ForgetPwdActivity;

public class ForgetPwdTextWatcher implements TextWatcher {
    public final ForgetPwdActivity activity;

    public ForgetPwdTextWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateCodeButton();
        activity.updateNextButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
