/*
 * Holds the display state of a menu item and copies the text, the enabled and checked flags and
 * the four compound drawables onto a CheckedTextView.
 */
package app.grid.menu;

import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

public class ItemStyle {
    public CharSequence text;

    public int textResId;
    public Drawable leftDrawable;
    public Drawable topDrawable;
    public Drawable rightDrawable;
    public Drawable bottomDrawable;

    public boolean checked = false;
    public boolean enabled = true;
    public boolean visible = true;

    public boolean showDivider = true;

    public void applyTo(CheckedTextView tv) {
        // A positive resource id wins over text, which is used only when textResId is 0 or
        // negative.
        if (textResId > 0) {
            tv.setText(textResId);
        } else {
            tv.setText(text);
        }
        tv.setEnabled(enabled);
        tv.setChecked(checked);
        tv.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }
}
