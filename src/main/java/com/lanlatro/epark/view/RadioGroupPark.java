/*
 * Custom two-option toggle. It reads left and right labels from XML attributes and inflates a
 * layout holding two radio buttons. On each click it records which side was chosen, swaps text
 * colours and background drawables between the two buttons, and reports the choice to an optional
 * listener. The selection lives only in the type field, which getType exposes; it starts at the
 * right-side code before any click.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;

public class RadioGroupPark extends RelativeLayout implements View.OnClickListener {

    private RadioButton leftButton;
    private RadioButton rightButton;
    private String leftName;
    private String rightName;

    /**
     * Codes reported to the listener and returned by getType: 1 for the left button, 2 for the
     * right.
     */
    private int left = 1;
    private int right = 2;
    private int type = right;
    private LinearLayout radioGroup;
    private RadioSelectListener listener;

    public void setListener(RadioSelectListener listener) {
        this.listener = listener;
    }

    public RadioGroupPark(Context context) {
        this(context, null);
    }

    public RadioGroupPark(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioGroupPark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before initView, so leftName and rightName are already read when the button labels
        // are set.
        initParams(context, attrs, defStyleAttr);
        initView();
    }

    private void initParams(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.two_radio_attrs, defStyleAttr, 0);
        // Indices 0 and 1 follow the attribute order of the two_radio_attrs styleable, so
        // reordering that styleable swaps or breaks the labels.
        leftName = a.getString(0);
        rightName = a.getString(1);
        // Returns the TypedArray to the framework; it must not be read after this.
        a.recycle();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_tworadio_group, this);

        leftButton = (RadioButton) this.findViewById(R.id.radio_left);
        rightButton = (RadioButton) this.findViewById(R.id.radio_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setText(leftName);
        rightButton.setText(rightName);

        radioGroup = (LinearLayout) this.findViewById(R.id.v_radio_group);
    }

    @Override
    public void onClick(View v) {
        // Clicking the side that is already chosen runs the update again and notifies the listener
        // again.
        if (v.getId() == R.id.radio_left) {
           setBtnBackground(left);
        } else if (v.getId() == R.id.radio_right) {
            setBtnBackground(right);
        }
    }
    public int getType(){
        return type;
    }
    private void setBtnBackground(int type) {
        this.type = type;
        // Choosing left gives the left button theme-colour text with the
        // select_two_radio_unchecked drawable, and the right button white text with the checked
        // drawable. The right branch mirrors this.
        if (this.type == left) {
            leftButton.setTextColor(getResources().getColor(R.color.theme_01));
            rightButton.setTextColor(getResources().getColor(R.color.white));
            leftButton.setBackgroundResource(R.drawable.select_two_radio_unchecked);
            rightButton.setBackgroundResource(R.drawable.select_two_radio_checked);
        } else {
            leftButton.setTextColor(getResources().getColor(R.color.white));
            rightButton.setTextColor(getResources().getColor(R.color.theme_01));
            leftButton.setBackgroundResource(R.drawable.select_two_radio_checked);
            rightButton.setBackgroundResource(R.drawable.select_two_radio_unchecked);
        }
        // The listener may be unset; then only the look and the type field change.
        if (listener != null) {
            listener.radioSelected(this.type);
        }
    }



    public interface RadioSelectListener {
        void radioSelected(int type);
    }

}
