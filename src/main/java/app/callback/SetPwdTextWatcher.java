/*
 * Watches a SetPwdActivity input and re-evaluates its commit button through refreshCommitButton on
 * each text change; the before and after hooks do nothing.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanlatro.epark.pub.nanjing.activity.SetPwdActivity;

public class SetPwdTextWatcher implements TextWatcher {

    public final SetPwdActivity activity;

    public SetPwdTextWatcher(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, deletions included, so the button follows the current text.
        SetPwdActivity.refreshCommitButton(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
