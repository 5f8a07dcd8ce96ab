/*
 * A FrameLayout that adds state_checked to its drawable state whenever checked is true. A child
 * set to duplicate its parent's state can then style itself from that flag.
 */
package foundation.widget.tag;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * The frame around one tag of a TagFlowLayout; it carries the tag's checked state so the tag's
 * view can use state_checked.
 */
public class TagView extends FrameLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public boolean checked;

    public TagView(Context context) {
        super(context);
    }

    public View getTagView() {
        // Returns the wrapped view, which must have been added as the frame's first child.
        return getChildAt(0);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawable state, which is rebuilt through
        // onCreateDrawableState.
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
        // One extra slot is requested here, which mergeDrawableStates fills with state_checked.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(states, CHECKED_STATE_SET);
        }
        return states;
    }
}
