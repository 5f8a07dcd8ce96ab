/*
 * Same checked-state behavior as the frame version, on a LinearLayout: setChecked or toggle
 * updates the flag, refreshDrawableState rebuilds the state, and onCreateDrawableState appends
 * state_checked while checked. Accessibility goes through a CheckableLinearLayoutDelegate.
 */
package foundation.widget.checkview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import app.checkview.accessibility.CheckableLinearLayoutDelegate;

/**
 * A LinearLayout with a checked state: children and selector backgrounds can use state_checked, and
 * accessibility services hear it as a toggle.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
    /**
     * State appended to the drawable state whenever checked is true.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public boolean checked;

    public CheckableLinearLayout(Context context) {
        this(context, null);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setAccessibilityDelegate(this, new CheckableLinearLayoutDelegate(this));
    }

    @Override
    public void setChecked(boolean checked) {
        // A repeated value leaves the drawable state untouched.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (checked) {
            // The extra space reserves room for state_checked before merging it in.
            return mergeDrawableStates(super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length), CHECKED_STATE_SET);
        }
        return super.onCreateDrawableState(extraSpace);
    }
}
