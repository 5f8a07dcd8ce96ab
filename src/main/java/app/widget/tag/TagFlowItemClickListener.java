/*
 * Click handler bound to one tag view and its position in a TagFlowLayout; one instance is built
 * per tag.
 */
package app.widget.tag;

import android.view.View;

import foundation.widget.tag.TagFlowLayout;
import foundation.widget.tag.TagView;

/**
 * TagFlowLayout.item.onClick
 */
public class TagFlowItemClickListener implements View.OnClickListener {
    public final TagFlowLayout layout;
    public final TagView tagView;
    public final int position;

    public TagFlowItemClickListener(TagFlowLayout layout, TagView tagView, int position) {
        this.layout = layout;
        this.tagView = tagView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The layout's own click handling always runs first, even with no external listener; the
        // external listener is told afterwards with the view, position and layout.
        TagFlowLayout.handleTagClick(this.layout, tagView, position);
        if (TagFlowLayout.getTagClickListener(this.layout) != null) {
            TagFlowLayout.getTagClickListener(this.layout).onTagClick(tagView, position, layout);
        }
    }
}
