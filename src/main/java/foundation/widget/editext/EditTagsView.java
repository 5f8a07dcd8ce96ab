/*
 * Lays out tag views and a trailing EditText in a FlowLayout. The order of tags matches the order
 * of child views, with the EditText always last, so index i in tags is child i. The done action
 * turns the typed text into a tag, delete in an empty input removes the last tag, and each tag
 * view gets a TagClickListener built from this view and its text.
 */
package foundation.widget.editext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.view.edit.TagClickListener;

import foundation.widget.tag.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An input that turns what is typed into tags: Enter (or the keyboard's done key) closes a tag,
 * the delete key in the empty input removes the last tag, and a tap on a tag goes to the listener.
 */
public class EditTagsView extends FlowLayout {
    public final EditText editText;
    /**
     * Parallel to the first children: tags.get(i) is shown by child i.
     */
    public final List<String> tags = new ArrayList<>();
    public OnTagClickListener tagClickListener;

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public EditTagsView(Context context) {
        this(context, null);
    }

    public EditTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setBackground(null);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action closes the tag; trimmed whitespace-only text adds nothing, but
                // the input is cleared anyway.
                addTag(editText.getText().toString().trim());
                editText.setText("");
                return true;
            }
        });
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only on key-down, so one press removes one tag and the key-up does nothing.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && editText.length() == 0 && !tags.isEmpty()) {
                    removeTag(tags.size() - 1);
                    return true;
                }
                return false;
            }
        });
        addView(editText, generateDefaultLayoutParams());
    }

    public static OnTagClickListener getTagClickListener(EditTagsView view) {
        return view.tagClickListener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /** Adds a tag in front of the input; empty text adds none. */
    public void addTag(CharSequence tag) {
        // Null or empty text adds no tag; the text is not trimmed here.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        TextView tagView = createTagText(tag);
        tagView.setOnClickListener(new TagClickListener(this, tag));
        // Inserting at tags.size() places the tag just before the EditText.
        addView(tagView, tags.size());
        tags.add(tag.toString());
    }

    public void removeTag(int index) {
        // The list entry and the view are removed at the same index to keep them aligned; an index
        // out of range throws before any view is removed.
        tags.remove(index);
        removeViewAt(index);
    }

    public List<String> getTags() {
        // The live list; changing it directly breaks its match with the child views.
        return tags;
    }
}
