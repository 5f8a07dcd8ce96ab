/*
 * A text watcher for the nickname field. Only onTextChanged does any work; the other two callbacks
 * are empty.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.ModifyNickActivity;

/**
 * Shows the clear button only while the nickname field holds text.
 */
public class ModifyNickWatcher implements TextWatcher {
    public final ModifyNickActivity activity;

    public ModifyNickWatcher(ModifyNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every change, so typing, pasting and clearing all update the button. A
        // length of 0 gives GONE, which also frees the button's layout space.
        activity.ivClearName.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
