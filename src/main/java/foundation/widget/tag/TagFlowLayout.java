/*
 * Wraps each adapter view in a TagView frame that holds its checked state, and keeps the selected
 * child positions in selectedViews. setAdapter builds the frames, applies the adapter's initial
 * selection and gives each frame a click listener. handleTagClick applies the selection limit.
 * setChildChecked and setChildUnChecked keep the frame, the set and the adapter's
 * onSelected/onUnselected callbacks in step.
 */
package foundation.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.widget.tag.TagAdapter;
import app.widget.tag.TagFlowItemClickListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Tags from a TagAdapter in wrapping lines; a tap selects or unselects a tag (at most maxSelectCount
 * at a time, -1 for no limit) and is then passed to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {
    public TagAdapter tagAdapter;
    public int maxSelectCount = -1;
    /**
     * These positions are child indexes of the frames, so they hold only until the next
     * setAdapter.
     */
    public final Set<Integer> selectedViews = new HashSet<>();
    public OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static OnTagClickListener getTagClickListener(TagFlowLayout layout) {
        return layout.onTagClickListener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        removeAllViews();
        // Old selections are dropped because their positions point at the children just removed.
        selectedViews.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View tagView = adapter.getView(this, i, item);
            TagView frame = new TagView(getContext());
            // The adapter's view takes its drawable state, including checked, from the frame, so
            // state_checked drawables follow the selection.
            tagView.setDuplicateParentStateEnabled(true);
            // The frame takes over the adapter view's layout params, converted to margin params,
            // so those margins apply in the flow.
            frame.setLayoutParams(tagView.getLayoutParams() != null ? generateLayoutParams(tagView.getLayoutParams()) : generateDefaultLayoutParams());
            frame.addView(tagView);
            addView(frame);
            // The adapter's initial selections go straight to setChildChecked, without the
            // maxSelectCount rule.
            if (adapter.setSelected(i, item)) {
                setChildChecked(i, frame);
            }
            frame.setOnClickListener(new TagFlowItemClickListener(this, frame, i));
        }
    }

    public void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        selectedViews.add(position);
        tagAdapter.onSelected(position, view.getTagView());
    }

    public void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        selectedViews.remove(position);
        tagAdapter.onUnselected(position, view.getTagView());
    }

    public static void handleTagClick(TagFlowLayout layout, TagView child, int position) {
        if (child.isChecked()) {
            layout.setChildUnChecked(position, child);
            return;
        }
        // With a limit of 1, tapping another tag moves the single choice to it. Under other limits
        // a full selection ignores new taps: with a limit of 2 and {0, 3} selected, tapping 5 does
        // nothing.
        if (layout.maxSelectCount == 1 && layout.selectedViews.size() == 1) {
            // A single choice moves from the old tag to the tapped one.
            Integer old = layout.selectedViews.iterator().next();
            layout.setChildUnChecked(old, (TagView) layout.getChildAt(old));
            layout.setChildChecked(position, child);
        } else if (layout.maxSelectCount < 0 || layout.selectedViews.size() < layout.maxSelectCount) {
            layout.setChildChecked(position, child);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
