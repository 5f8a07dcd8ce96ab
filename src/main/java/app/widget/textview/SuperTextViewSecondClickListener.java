/*
 * Click adapter that ignores the clicked view and calls the no-argument onClick of the listener
 * held by the SuperTextView.
 */
package app.widget.textview;

import android.view.View;

import foundation.widget.textview.SuperTextView;

/**
 * Forwards clicks to the second click listener of a SuperTextView.
 */
public class SuperTextViewSecondClickListener implements View.OnClickListener {
    public final SuperTextView superTextView;

    public SuperTextViewSecondClickListener(SuperTextView superTextView) {
        this.superTextView = superTextView;
    }

    @Override
    public void onClick(View v) {
        // No null check, so this listener must be set before clicks arrive, or the call throws.
        SuperTextView.getSecondClickListener(this.superTextView).onClick();
    }
}
