/*
 * A Button that reports being set to GONE through ButtonGoneListener; other visibility changes
 * pass through without any callback.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 提示框按钮：被隐藏(GONE)时通知ButtonGoneListener，提示框据此换成单按钮样式
 */
public class Prompt_Button extends Button {
    private ButtonGoneListener mButtonGoneListener;

    public Prompt_Button(Context context) {
        super(context);
    }

    public Prompt_Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonGoneListener(ButtonGoneListener listener) {
        mButtonGoneListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The parent runs first, so the listener sees the button already gone. INVISIBLE does not
        // notify, and setting GONE again notifies again.
        if (visibility == GONE && mButtonGoneListener != null) {
            mButtonGoneListener.cancelGoneCallBack();
        }
    }

    public interface ButtonGoneListener {
        void cancelGoneCallBack();
    }
}
