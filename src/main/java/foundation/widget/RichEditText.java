/*
 * Lets an EditText carry tags as colored spans. insertTag writes the tag plus a trailing space at
 * the cursor and covers only the tag with a TagSpan. getTags reads the spans back in text order.
 * onKeyDown makes a delete key pressed right after a tag remove the whole tag. TagSpan writes its
 * color and tag into a Parcel and reads them back in the same order.
 */
package foundation.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import app.widget.TagSpanCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * An input whose text can hold tags (a topic, a name): a tag is shown in color, stays whole, and
 * the delete key right behind it removes the whole tag at once.
 */
public class RichEditText extends EditText {
    /**
     * Read when a tag is inserted, so changing it leaves tags already in the text with their old
     * color.
     */
    public int tagColor = Color.parseColor("#69BE91");

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inserts a tag, followed by a space, where the cursor is. */
    public void insertTag(String tag) {
        Editable text = getText();
        // A missing selection (-1) inserts at the start of the text.
        int start = Math.max(getSelectionStart(), 0);
        text.insert(start, tag + " ");
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the tag; the space after the
        // tag is never part of the span.
        text.setSpan(new TagSpan(tagColor, tag), start, start + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + tag.length() + 1);
    }

    /** The tags in the text, in their order. */
    public List<String> getTags() {
        Editable text = getText();
        // Sorts the spans by start position with an insertion sort, e.g. spans starting at 10 and
        // 3 give the tag at 3 first; a span whose start equals one already placed goes before it.
        TagSpan[] spans = text.getSpans(0, text.length(), TagSpan.class);
        List<TagSpan> ordered = new ArrayList<>();
        for (TagSpan span : spans) {
            int i = 0;
            while (i < ordered.size() && text.getSpanStart(ordered.get(i)) < text.getSpanStart(span)) {
                i++;
            }
            ordered.add(i, span);
        }
        List<String> tags = new ArrayList<>();
        for (TagSpan span : ordered) {
            tags.add(span.tag);
        }
        return tags;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only with a bare cursor; with a range selected the key deletes normally.
        if (keyCode == KeyEvent.KEYCODE_DEL && getSelectionStart() == getSelectionEnd()) {
            Editable text = getText();
            int cursor = getSelectionStart();
            for (TagSpan span : text.getSpans(cursor, cursor, TagSpan.class)) {
                // The span must end exactly at the cursor. With the cursor after the trailing
                // space, a normal delete removes the space first, and the next press removes the
                // tag.
                if (text.getSpanEnd(span) == cursor) {
                    text.delete(text.getSpanStart(span), cursor);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The span of one tag: its color and its text.
     */
    public static class TagSpan extends ForegroundColorSpan {
        public static final Creator<TagSpan> CREATOR = new TagSpanCreator();

        public final String tag;

        public TagSpan(int color, String tag) {
            super(color);
            this.tag = tag;
        }

        public TagSpan(Parcel source) {
            // Reads the color through super first, then the tag, matching the order writeToParcel
            // uses.
            super(source);
            tag = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(tag);
        }
    }
}
