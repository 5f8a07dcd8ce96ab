/*
 * Click handler bound to one tag position; on each click it looks up the layout's item click
 * listener and reports that position only when a listener is set.
 */
package app.widget.tag;

import android.view.View;

import foundation.widget.tag.TagCloudLayout;

/**
 * TagCloudLayout.item.onClick
 */
public class TagCloudItemClickListener implements View.OnClickListener {
    public final TagCloudLayout layout;
    /**
     * Fixed when the handler is built, so each child's handler keeps its own index.
     */
    public final int              position;

    public TagCloudItemClickListener(TagCloudLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (TagCloudLayout.getItemClickListener(this.layout) != null) {
            TagCloudLayout.getItemClickListener(this.layout).onItemClick(position);
        }
    }
}
