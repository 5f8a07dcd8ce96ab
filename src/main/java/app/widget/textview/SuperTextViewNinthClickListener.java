/*
 * Click adapter that ignores the clicked view and calls the no-argument onClick of the listener
 * held by the SuperTextView.
 */
package app.widget.textview;

import android.view.View;

import foundation.widget.textview.SuperTextView;

/**
 * Forwards clicks to the ninth click listener of a SuperTextView.
 */
public class SuperTextViewNinthClickListener implements View.OnClickListener {
    public final SuperTextView superTextView;

    public SuperTextViewNinthClickListener(SuperTextView superTextView) {
        this.superTextView = superTextView;
    }

    @Override
    public void onClick(View v) {
        // No null check, so this listener must be set before clicks arrive, or the call throws.
        SuperTextView.getNinthClickListener(this.superTextView).onClick();
    }
}
