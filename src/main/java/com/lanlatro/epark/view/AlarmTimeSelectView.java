/*
 * A single row with a text on the left and a check mark on the right, laid out in code rather than
 * inflated. The text comes from the itemText XML attribute. Clicking an unchecked row checks it
 * and reports it to the listener. Clicking a checked row does nothing, so rows behave like radio
 * buttons, but only if the listener clears the other rows.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

/**
 * 提醒时间选择的一行：左边显示时间文字（itemText属性），右边是选中标记；
 * 点击未选中的一行会选中它并通知监听
 */
public class AlarmTimeSelectView extends LinearLayout implements View.OnClickListener {

    private TextView mTextView;
    private ImageView mCheckView;
    private boolean isChecked;
    private OnSexSelectedChangListener mListener;

    public interface OnSexSelectedChangListener {
        void sexSelectedChange(View view);
    }

    public AlarmTimeSelectView(Context context) {
        this(context, null);
    }

    public AlarmTimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 15 dp padding is converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        mTextView = new TextView(context);
        // Width 0 with weight 1 lets the text take all the space the check mark leaves.
        addView(mTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mCheckView = new ImageView(context);
        mCheckView.setImageResource(android.R.drawable.checkbox_on_background);
        addView(mCheckView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlarmTimeSelectView);
            mTextView.setText(typedArray.getString(R.styleable.AlarmTimeSelectView_itemText));
            typedArray.recycle();
        }
        setIsChecked(false);
        setOnClickListener(this);
    }

    public String getItemText() {
        return mTextView.getText().toString();
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
        // INVISIBLE rather than GONE keeps the mark's space, so the text does not shift when the
        // row is checked or unchecked.
        mCheckView.setVisibility(checked ? VISIBLE : INVISIBLE);
    }

    public void setOnSexSelectedChangListener(OnSexSelectedChangListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicking an already checked row is ignored, so it can never be unchecked by touch.
        if (isChecked) {
            return;
        }
        setIsChecked(true);
        if (mListener != null) {
            // The listener receives this view and is responsible for calling setIsChecked(false)
            // on the other rows.
            mListener.sexSelectedChange(this);
        }
    }
}
