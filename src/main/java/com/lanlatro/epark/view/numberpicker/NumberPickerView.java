/*
 * Builds one horizontal row: an hour wheel, an hours label, a minute wheel offering 0 or 30, and a
 * minutes label. getTime reads both wheels and counts minutes only while the minute wheel is
 * visible. onValueChange, called by either wheel, moves a zero reading up to half an hour and then
 * passes getTime to the listener. goneMinutePicker, setHourStart and setDefaultValue reshape the
 * wheels for whole hours only, a one-hour minimum or the half-hour default.
 */
package com.lanlatro.epark.view.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 停车时长选择：小时和分钟（0或30分钟）两个滚轮，时长以小时为单位（如1.5）回调
 */
public class NumberPickerView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    private static final int MAX_HOURS = 24;
    /**
     * Labels shown by the minute wheel. The wheel's value is an index into this array, and getTime
     * parses the label text back into minutes.
     */
    private static final String[] MINUTES = {"0", "30"};

    private final NumberPicker mHourPicker;
    private final NumberPicker mMinutePicker;
    private final TextView mMinuteUnit;
    /**
     * Null until setPickerSelector is called; until then, changes are not reported.
     */
    private NumberPickerListener mListener;

    public interface NumberPickerListener {
        /** @param times 选中的时长，单位小时 */
        void select(float times);
    }

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mHourPicker = new NumberPicker(context);
        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(MAX_HOURS);
        mHourPicker.setOnValueChangedListener(this);
        addView(mHourPicker);
        addView(unit(context, "小时"));
        mMinutePicker = new NumberPicker(context);
        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(MINUTES.length - 1);
        mMinutePicker.setDisplayedValues(MINUTES);
        mMinutePicker.setOnValueChangedListener(this);
        addView(mMinutePicker);
        mMinuteUnit = unit(context, "分钟");
        addView(mMinuteUnit);
    }

    private static TextView unit(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        return textView;
    }

    public void setPickerSelector(NumberPickerListener listener) {
        mListener = listener;
    }

    /** 只按整小时选择 */
    public void goneMinutePicker() {
        // Resets to index 0, so the minute wheel starts at 0 if it is shown again.
        mMinutePicker.setValue(0);
        mMinutePicker.setVisibility(GONE);
        mMinuteUnit.setVisibility(GONE);
    }

    /** 小时从1开始 */
    public void setHourStart() {
        // Raising the minimum puts 0 hours out of reach.
        mHourPicker.setMinValue(1);
        mHourPicker.setValue(1);
    }

    /** 默认半小时 */
    public void setDefaultValue() {
        mHourPicker.setMinValue(0);
        mHourPicker.setValue(0);
        mMinutePicker.setVisibility(VISIBLE);
        mMinuteUnit.setVisibility(VISIBLE);
        // Index 1 is "30", so with the hour at 0 the time reads 0.5.
        mMinutePicker.setValue(1);
    }

    public float getTime() {
        // Example: hour 1 with index 1 parses "30", giving 1 + 30/60 = 1.5. With the minute wheel
        // gone, the same hour gives 1.0.
        float minutes = mMinutePicker.getVisibility() == VISIBLE ? Integer.parseInt(MINUTES[mMinutePicker.getValue()]) : 0;
        return mHourPicker.getValue() + minutes / 60f;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // 0小时0分钟不是有效时长，回到半小时
        if (getTime() <= 0 && mMinutePicker.getVisibility() == VISIBLE) {
            // Moves to 30 minutes. The correction happens before the listener call, so the
            // listener never receives 0 while the minute wheel is showing.
            mMinutePicker.setValue(1);
        }
        if (mListener != null) {
            mListener.select(getTime());
        }
    }
}
