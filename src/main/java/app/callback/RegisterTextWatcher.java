/*
 * Watches a RegisterActivity input and, on each text change, refreshes both the phone-code button
 * and the register button; the before and after hooks do nothing.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanlatro.epark.pub.nanjing.activity.RegisterActivity;

public class RegisterTextWatcher implements TextWatcher {

    public final RegisterActivity activity;

    public RegisterTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both refreshes run on each change, so the two buttons track the same text.
        RegisterActivity.refreshPhoneCodeButton(activity);
        RegisterActivity.refreshRegisterButton(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
