/*
 * An InputFilter that drops a typed single space and lets all other input through unchanged.
 */
package app.ui.listener2;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only an insert that is exactly one space is blocked, and returning null keeps the edit
        // as typed. A paste such as "a b" does not equal one space, so it passes.
        if (source.toString().equals(" ")) return "";
        return null;
    }
}
