/*
 * Adds a checked flag to an AppCompatImageView. setChecked and toggle update the flag and refresh
 * the drawable state; onCreateDrawableState adds state_checked while checked, so a state selector
 * drawable switches with it. Accessibility goes through a CheckableAccessibilityDelegate attached
 * in the constructor.
 */
package foundation.widget.imageview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

import app.view.image.CheckableAccessibilityDelegate;

/**
 * An ImageView with a checked state: a selector drawable can use state_checked, and
 * accessibility services hear it as a toggle.
 */
public class CheckableImageView extends AppCompatImageView implements Checkable {
    /**
     * State merged into the drawable state while checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public boolean checked;

    public CheckableImageView(Context context) {
        this(context, null);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setAccessibilityDelegate(this, new CheckableAccessibilityDelegate(this));
    }

    @Override
    public void setChecked(boolean checked) {
        // A repeated value does not trigger a drawable state refresh.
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
            // One extra slot is reserved for state_checked before merging.
            return mergeDrawableStates(super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length), CHECKED_STATE_SET);
        }
        return super.onCreateDrawableState(extraSpace);
    }
}
