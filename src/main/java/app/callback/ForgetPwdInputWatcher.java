/*
 * Text watcher for the forgot-password screen that asks the activity to re-evaluate its next
 * button on every text change; the before and after hooks do nothing.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanlatro.epark.pub.nanjing.activity.ForgetPwdActivity;

public class ForgetPwdInputWatcher implements TextWatcher {
    public final ForgetPwdActivity activity;

    public ForgetPwdInputWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called after each change to the text, so the button state follows every keystroke or
        // paste.
        activity.updateNextButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
