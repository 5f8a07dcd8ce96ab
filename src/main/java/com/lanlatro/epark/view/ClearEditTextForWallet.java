/*
 * Amount field for wallet top-up: it accepts only numbers with a decimal point. After every change
 * to its content, from typing or from setText alike, it calls unselectAny first and then either
 * clearEditListen (empty) or haveEditListen (non-empty). Without a listener, changes report
 * nothing.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 钱包充值金额输入框：只能输入金额；每次内容变化先通知取消预设金额的选中，
 * 再按内容是否为空通知清空或有输入
 */
public class ClearEditTextForWallet extends EditText implements TextWatcher {

    /** 正在清除预设金额的选中状态，此期间不响应预设金额的点击 */
    public boolean clearAll;

    private ClearEditListener mClearListener;

    public interface ClearEditListener {
        /** 内容被清空 */
        void clearEditListen(int id);

        /** 有输入内容 */
        void haveEditListen();

        /** 内容变化，取消预设金额的选中 */
        void unselectAny();
    }

    public ClearEditTextForWallet(Context context) {
        this(context, null);
    }

    public ClearEditTextForWallet(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextForWallet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The input type restricts the soft keyboard and accepted characters to digits and a
        // decimal point.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(this);
    }

    public void setClearListener(ClearEditListener listener) {
        mClearListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mClearListener == null) {
            return;
        }
        // unselectAny is called before the empty and non-empty callbacks, so those see preset
        // amounts already unselected.
        mClearListener.unselectAny();
        if (s.length() == 0) {
            // The view's id is passed so one listener can tell which field was cleared.
            mClearListener.clearEditListen(getId());
        } else {
            mClearListener.haveEditListen();
        }
    }
}
