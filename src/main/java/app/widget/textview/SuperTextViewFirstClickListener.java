package app.widget.textview;

import android.view.View;

import foundation.widget.textview.SuperTextView;

/**
 * Forwards clicks to the first click listener of a SuperTextView.
 */
public class SuperTextViewFirstClickListener implements View.OnClickListener {
    public final SuperTextView v;

    public SuperTextViewFirstClickListener(SuperTextView v) {
        this.v = v;
    }

    @Override
    public void onClick(View v) {
        // No null check: clicking with no first click listener set throws a NullPointerException.
        SuperTextView.getFirstClickListener(this.v).onClick();
    }
}
