/*
 * Turns an item's text into the Spannable that a spinner row shows.
 */
package app.widget.spinner;

import android.text.Spannable;

public interface SpannableFactory {
    Spannable createSpannable(String source);
}
