/*
 * One click handler can serve every tag of a TagLayout, because the position is read from the
 * clicked view rather than stored here.
 */
package app.widget.tag;

import android.view.View;
import android.widget.TextView;

import foundation.widget.tag.TagLayout;

/**
 * TagLayout.item.onClick
 */
public class TagLayoutClickListener implements View.OnClickListener {
    public final TagLayout layout;

    public TagLayoutClickListener(TagLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (TagLayout.getTagClickListener(this.layout) != null) {
            // Requires the clicked view to be a TextView whose tag holds an Integer; any other
            // view or tag type makes the casts throw.
            TagLayout.getTagClickListener(this.layout).onTagClick((TextView) v, (Integer) v.getTag());
        }
    }
}
