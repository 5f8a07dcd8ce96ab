/*
 * Checked-change adapter that passes the button and its new state unchanged to the SuperTextView's
 * first checked-change listener, and does nothing when that listener is missing.
 */
package app.widget.textview;

import android.widget.CompoundButton;

import foundation.widget.textview.SuperTextView;

/**
 * SuperTextView.onCheckedChangeListener
 */
public class SuperTextViewFirstCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SuperTextView superTextView;

    public SuperTextViewFirstCheckedListener(SuperTextView superTextView) {
        this.superTextView = superTextView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener is looked up on every change, so one assigned after this adapter is
        // attached is still reached.
        if (SuperTextView.getFirstCheckedChangeListener(this.superTextView) != null) {
            SuperTextView.getFirstCheckedChangeListener(this.superTextView).onCheckedChanged(buttonView, isChecked);
        }
    }
}
