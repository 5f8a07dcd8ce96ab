/*
 * Builds its whole layout in code: three equal-width vertical columns of three TextViews each,
 * aligned to start, center and end, followed by a check box and a switch, all hidden until given
 * content. textViews holds the texts column by column, so the position constants index it
 * directly. Each text position has its own forwarder class, built with this view, plus a matching
 * listener field with a static getter. The check box and the switch get fixed listener objects at
 * construction, and the listeners passed in later are only stored in two fields.
 */
package foundation.widget.textview;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.widget.textview.SuperTextViewEighthClickListener;
import app.widget.textview.SuperTextViewFifthClickListener;
import app.widget.textview.SuperTextViewFirstCheckedListener;
import app.widget.textview.SuperTextViewFirstClickListener;
import app.widget.textview.SuperTextViewFourthClickListener;
import app.widget.textview.SuperTextViewNinthClickListener;
import app.widget.textview.SuperTextViewSecondCheckedListener;
import app.widget.textview.SuperTextViewSecondClickListener;
import app.widget.textview.SuperTextViewSeventhClickListener;
import app.widget.textview.SuperTextViewSixthClickListener;
import app.widget.textview.SuperTextViewThirdClickListener;

/**
 * A settings-style row of three columns (left, center, right), each with a top, a middle and a
 * bottom text, and at its end a check box or a switch. Each of the nine texts can have its own
 * click listener; the check box and the switch report their checked changes.
 */
public class SuperTextView extends LinearLayout {
    // positions of the nine texts
    public static final int LEFT_TOP = 0, LEFT = 1, LEFT_BOTTOM = 2, CENTER_TOP = 3, CENTER = 4,
            CENTER_BOTTOM = 5, RIGHT_TOP = 6, RIGHT = 7, RIGHT_BOTTOM = 8;

    /**
     * The index is column * 3 + row; for example, CENTER_BOTTOM is column 1, row 2, so 1 * 3 + 2 =
     * 5.
     */
    public final TextView[] textViews = new TextView[9];
    public final CheckBox checkBox;
    public final SwitchCompat switchView;
    /**
     * One field per position, in the same order as the constants: the first is LEFT_TOP and the
     * ninth is RIGHT_BOTTOM.
     */
    public OnTextClickListener firstClickListener, secondClickListener, thirdClickListener,
            fourthClickListener, fifthClickListener, sixthClickListener, seventhClickListener,
            eighthClickListener, ninthClickListener;
    public CompoundButton.OnCheckedChangeListener firstCheckedChangeListener;
    public CompoundButton.OnCheckedChangeListener secondCheckedChangeListener;

    public interface OnTextClickListener {
        void onClick();
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int[] gravities = {Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END};
        for (int column = 0; column < 3; column++) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(VERTICAL);
            // Each column also centers vertically, so a column with a single visible text shows it
            // in the middle.
            box.setGravity(gravities[column] | Gravity.CENTER_VERTICAL);
            for (int row = 0; row < 3; row++) {
                TextView textView = new TextView(context);
                // Unused texts start hidden, so they take no space until setText gives them
                // content.
                textView.setVisibility(GONE);
                textViews[column * 3 + row] = textView;
                box.addView(textView);
            }
            // Width 0 with weight 1 gives each column a third of the width left after the check
            // box and the switch.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        checkBox = new CheckBox(context);
        checkBox.setVisibility(GONE);
        // This listener object is attached once here; setCheckBox only changes the stored field,
        // not the listener.
        checkBox.setOnCheckedChangeListener(new SuperTextViewFirstCheckedListener(this));
        addView(checkBox);
        switchView = new SwitchCompat(context);
        switchView.setVisibility(GONE);
        // As with the check box, setSwitch later changes only the stored field.
        switchView.setOnCheckedChangeListener(new SuperTextViewSecondCheckedListener(this));
        addView(switchView);
    }

    public static OnTextClickListener getFirstClickListener(SuperTextView v) {
        return v.firstClickListener;
    }

    public static OnTextClickListener getSecondClickListener(SuperTextView v) {
        return v.secondClickListener;
    }

    public static OnTextClickListener getThirdClickListener(SuperTextView v) {
        return v.thirdClickListener;
    }

    public static OnTextClickListener getFourthClickListener(SuperTextView v) {
        return v.fourthClickListener;
    }

    public static OnTextClickListener getFifthClickListener(SuperTextView v) {
        return v.fifthClickListener;
    }

    public static OnTextClickListener getSixthClickListener(SuperTextView v) {
        return v.sixthClickListener;
    }

    public static OnTextClickListener getSeventhClickListener(SuperTextView v) {
        return v.seventhClickListener;
    }

    public static OnTextClickListener getEighthClickListener(SuperTextView v) {
        return v.eighthClickListener;
    }

    public static OnTextClickListener getNinthClickListener(SuperTextView v) {
        return v.ninthClickListener;
    }

    public static CompoundButton.OnCheckedChangeListener getFirstCheckedChangeListener(SuperTextView v) {
        return v.firstCheckedChangeListener;
    }

    public static CompoundButton.OnCheckedChangeListener getSecondCheckedChangeListener(SuperTextView v) {
        return v.secondCheckedChangeListener;
    }

    /** Sets one of the nine texts (LEFT_TOP ... RIGHT_BOTTOM); an empty text hides it. */
    public SuperTextView setText(int position, CharSequence text) {
        // The position must be from 0 to 8, or the array access throws.
        textViews[position].setText(text);
        // TextUtils.isEmpty treats null and an empty text alike, so either one hides the view and
        // frees its space.
        textViews[position].setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    /** Gives one of the nine texts (LEFT_TOP ... RIGHT_BOTTOM) a click listener. */
    public SuperTextView setOnTextClickListener(int position, OnTextClickListener listener) {
        View.OnClickListener forwarder;
        // The listener is stored in the field for that position, and the forwarder built for it is
        // chosen.
        switch (position) {
            case LEFT_TOP:
                firstClickListener = listener;
                forwarder = new SuperTextViewFirstClickListener(this);
                break;
            case LEFT:
                secondClickListener = listener;
                forwarder = new SuperTextViewSecondClickListener(this);
                break;
            case LEFT_BOTTOM:
                thirdClickListener = listener;
                forwarder = new SuperTextViewThirdClickListener(this);
                break;
            case CENTER_TOP:
                fourthClickListener = listener;
                forwarder = new SuperTextViewFourthClickListener(this);
                break;
            case CENTER:
                fifthClickListener = listener;
                forwarder = new SuperTextViewFifthClickListener(this);
                break;
            case CENTER_BOTTOM:
                sixthClickListener = listener;
                forwarder = new SuperTextViewSixthClickListener(this);
                break;
            case RIGHT_TOP:
                seventhClickListener = listener;
                forwarder = new SuperTextViewSeventhClickListener(this);
                break;
            case RIGHT:
                eighthClickListener = listener;
                forwarder = new SuperTextViewEighthClickListener(this);
                break;
            // RIGHT_BOTTOM reaches this default branch and sets the ninth listener.
            default:
                ninthClickListener = listener;
                forwarder = new SuperTextViewNinthClickListener(this);
                break;
        }
        // The forwarders call their listener unchecked, so a text without one gets no forwarder.
        textViews[position].setOnClickListener(listener == null ? null : forwarder);
        return this;
    }

    /** Shows the check box at the end of the row with the listener of its checked changes. */
    public SuperTextView setCheckBox(boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        // CompoundButton calls its change listener only when this actually changes the value.
        checkBox.setChecked(checked);
        firstCheckedChangeListener = listener;
        // The check box and the switch are independent; showing one never hides the other.
        checkBox.setVisibility(VISIBLE);
        return this;
    }

    /** Shows the switch at the end of the row with the listener of its checked changes. */
    public SuperTextView setSwitch(boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        switchView.setChecked(checked);
        secondCheckedChangeListener = listener;
        switchView.setVisibility(VISIBLE);
        return this;
    }
}
