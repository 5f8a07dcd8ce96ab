package app.widget.textview;

import android.view.View;

import foundation.widget.textview.SuperTextView;

/**
 * Forwards clicks to the sixth click listener of a SuperTextView.
 */
public class SuperTextViewSixthClickListener implements View.OnClickListener {
    public final SuperTextView v;

    public SuperTextViewSixthClickListener(SuperTextView v) {
        this.v = v;
    }

    @Override
    public void onClick(View v) {
        // No null check: clicking with no sixth click listener set throws a NullPointerException.
        SuperTextView.getSixthClickListener(this.v).onClick();
    }
}
