/*
 * Click listener bound to one tag's text. On click it passes that text, as a String, to the tag
 * listener registered on the owning tags view.
 */
package app.view.edit;

import android.view.View;

import foundation.widget.editext.EditTagsView;

public class TagClickListener implements View.OnClickListener {
    public final EditTagsView tagsView;

    public final CharSequence tagText;

    public TagClickListener(EditTagsView tagsView, CharSequence tagText) {
        this.tagsView = tagsView;
        this.tagText = tagText;
    }

    @Override
    public void onClick(View view) {
        // If no tag listener is registered, the click is ignored.
        if (EditTagsView.getTagClickListener(tagsView) != null)
            EditTagsView.getTagClickListener(tagsView).onTagClick(tagText.toString());
    }
}
