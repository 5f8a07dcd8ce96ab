/*
 * Turns a list of strings into tag views made by createTagText and stores each one's list index in
 * its view tag. All tags share the single TagLayoutClickListener created with the layout. The
 * static getter returns the layout's current OnTagClickListener.
 */
package foundation.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.widget.tag.TagLayoutClickListener;

import java.util.List;

/**
 * Words shown as tags in wrapping lines; a tap passes the tag's TextView and index to the
 * OnTagClickListener.
 */
public class TagLayout extends FlowLayout {
    public OnTagClickListener tagClickListener;
    /**
     * One instance serves every tag, so tags are told apart only by the index stored with setTag.
     */
    public final TagLayoutClickListener clickListener = new TagLayoutClickListener(this);

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static OnTagClickListener getTagClickListener(TagLayout layout) {
        return layout.tagClickListener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public void setTags(List<String> tags) {
        // Each call replaces every tag, so the stored indexes always refer to the latest list.
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView tagView = createTagText(tags.get(i));
            // The index is boxed as an Integer and is the tag's position in the list.
            tagView.setTag(i);
            tagView.setOnClickListener(clickListener);
            addView(tagView);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(TextView tagView, int index);
    }
}
