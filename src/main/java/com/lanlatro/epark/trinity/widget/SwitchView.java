/*
 * Registers itself as its own checked-change listener and forwards changes to
 * OnSwitchStateChangeListener, except those made through setOn, which the mSetting flag marks.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关：点击切换开关状态并通知OnSwitchStateChangeListener；setOn设置状态时不通知
 */
public class SwitchView extends SwitchCompat implements CompoundButton.OnCheckedChangeListener {
    private OnSwitchStateChangeListener mOnSwitchStateChangeListener;
    /**
     * True only while setOn runs; setChecked calls onCheckedChanged synchronously, so the flag is
     * still set when it arrives.
     */
    private boolean mSetting;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the superclass setter to make this view the listener.
        super.setOnCheckedChangeListener(this);
    }

    public void setOn(boolean on) {
        mSetting = true;
        setChecked(on);
        mSetting = false;
    }

    public boolean isOn() {
        return isChecked();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mOnSwitchStateChangeListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!mSetting && mOnSwitchStateChangeListener != null) {
            mOnSwitchStateChangeListener.onSwitchStateChange(this, isChecked);
        }
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(SwitchView view, boolean isOn);
    }
}
