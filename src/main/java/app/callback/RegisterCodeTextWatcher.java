/*
 * Watches a RegisterActivity text field and re-evaluates the register button through
 * refreshRegisterButton on each text change; the before and after hooks do nothing.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanlatro.epark.pub.nanjing.activity.RegisterActivity;

public class RegisterCodeTextWatcher implements TextWatcher {

    public final RegisterActivity activity;

    public RegisterCodeTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, deletions included, so the button follows the current text.
        RegisterActivity.refreshRegisterButton(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
