/*
 * Turns the text into a SpannableString with no spans added.
 */
package app.widget.spinner;

import android.text.Spannable;
import android.text.SpannableString;

public class DefaultSpannableFactory implements SpannableFactory {

    @Override
    public Spannable createSpannable(String source) {
        return new SpannableString(source);
    }
}
