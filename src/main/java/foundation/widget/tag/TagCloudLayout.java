/*
 * Turns a list of strings into plain tag views made by FlowLayout's createTagText. Each tag gets
 * its own TagCloudItemClickListener, built from the layout and the tag's index. The static getter
 * returns the layout's current item listener.
 */
package foundation.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.widget.tag.TagCloudItemClickListener;

import java.util.List;

/**
 * Words shown as tags in wrapping lines; a tap on one is passed to the item click listener by
 * position.
 */
public class TagCloudLayout extends FlowLayout {
    public TagItemClickListener itemClickListener;

    public TagCloudLayout(Context context) {
        this(context, null);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TagItemClickListener getItemClickListener(TagCloudLayout layout) {
        return layout.itemClickListener;
    }

    public void setItemClickListener(TagItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setTags(List<String> tags) {
        // Each call replaces all tags, so indexes always match the list passed in last; an empty
        // list leaves the layout empty.
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView tagView = createTagText(tags.get(i));
            tagView.setOnClickListener(new TagCloudItemClickListener(this, i));
            addView(tagView);
        }
    }

    public interface TagItemClickListener {
        void onItemClick(int position);
    }
}
