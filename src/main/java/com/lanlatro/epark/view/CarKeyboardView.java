/*
 * Subclass of the pub.nanjing CarKeyboardView that lets pages use a three-method OnTextListener in
 * place of the parent's KeyboardListener.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 车牌键盘，即pub.nanjing.ui.CarKeyboardView；本版本的页面用OnTextListener接收输入、删除和确认
 */
public class CarKeyboardView extends com.lanlatro.epark.pub.nanjing.ui.CarKeyboardView {

    public CarKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarKeyboardView(Context context) {
        super(context);
    }

    public void setOnTextItemOnClickListener(final OnTextListener listener) {
        // Each keyboard event is forwarded to the matching method: onClear goes to onDelete,
        // onInput to onText and onConfirm to onSure. A null listener is passed through as null.
        setOnTextItemOnClickListener(listener == null ? null : new KeyboardListener() {
            @Override
            public void onClear() {
                listener.onDelete();
            }

            @Override
            public void onInput(String str) {
                listener.onText(str);
            }

            @Override
            public void onConfirm() {
                listener.onSure();
            }
        });
    }

    public interface OnTextListener {
        void onText(String text);

        void onSure();

        void onDelete();
    }
}
