/*
 * Builds BOX_COUNT equal-width EditText boxes, each taking a single digit. A digit typed into any
 * box calls focusNext, which moves focus to the first empty box or, once every box is filled,
 * hands the joined code to the listener. The delete key in each box is routed through
 * KeyDeleteListener, and handleDeleteKey steps focus back to the previous box.
 */
package foundation.widget.editext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.view.edit.KeyDeleteListener;

/**
 * A row of one-digit boxes for a verification code: a typed digit moves on to the next box, the
 * delete key removes digits going back; a full code goes to the listener.
 */
public class VerificationCodeInput extends LinearLayout {
    /**
     * Number of boxes, and so the length of a complete code.
     */
    public static final int BOX_COUNT = 4;
    public Listener listener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < BOX_COUNT; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Each box holds at most one character.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setOnKeyListener(new KeyDeleteListener(this));
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only when a digit was entered; clearing a box does not move focus.
                    if (s.length() > 0) {
                        focusNext();
                    }
                }
            });
            // Weight 1 with width 0 shares the row equally among the boxes.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    public void focusNext() {
        // Scans from the first box, so after out-of-order typing focus goes to the earliest gap;
        // e.g. boxes 1, 2, empty, 4 focus the third box.
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            EditText box = (EditText) getChildAt(i);
            if (box.getText().length() == 0) {
                box.requestFocus();
                return;
            }
            code.append(box.getText());
        }
        // Reached only when no box is empty; boxes 1, 2, 3, 4 give "1234". Changing a digit in a
        // full row sends the code again.
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }

    // The delete key removes the digit of the focused box itself; on an empty box it goes back
    // to the previous box, so each further press removes one more digit.
    public static void handleDeleteKey(VerificationCodeInput input) {
        View focused = input.getFocusedChild();
        int index = input.indexOfChild(focused);
        // The first box never moves focus back; the cast assumes the focused child is one of the
        // boxes.
        if (index > 0 && ((EditText) focused).getText().length() == 0) {
            EditText previous = (EditText) input.getChildAt(index - 1);
            previous.requestFocus();
            // Places the cursor after the previous digit, so the next delete removes it.
            previous.setSelection(previous.getText().length());
        }
    }

    public interface Listener {
        void onComplete(String content);
    }
}
