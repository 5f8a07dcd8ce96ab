/*
 * A plate-number keyboard with two panels: a province panel, and a number panel holding a letter
 * grid plus a digit grid that can be hidden. initViews inflates both and gives each grid's adapter
 * a click listener built around this view. It starts on the number panel with digits hidden. Key
 * text reaches the registered KeyboardListener through setIText, and either confirm button reports
 * onConfirm; with no listener registered, input and confirms are dropped. setKeyboard switches
 * which panels and grids are visible.
 */
package com.lanlatro.epark.pub.nanjing.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;

import app.arrears.ui.DigitGridAdapter;
import app.arrears.ui.KeyboardAdapter;
import app.arrears.ui.ProvinceGridAdapter;
import app.parking.client.ui.common.listener.CarKeyClickListener;
import app.parking.client.ui.common.listener.DigitKeyClickListener;
import app.parking.client.ui.common.listener.ProvinceKeyClickListener;

public class CarKeyboardView extends LinearLayout implements View.OnClickListener {
    private static final int TYPE_CAR_NUM = 1;
    private final        int TYPE_PROVINCE  = 0;
    public View        nameKeyboard;
    public View        numKeyboard;
    public GridView    numGrid;
    public KeyboardListener listener;

    public CarKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CarKeyboardView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.pop_bind_car_city_belong_view, this);
        nameKeyboard = findViewById(R.id.rela_keyboard_name);
        numKeyboard = findViewById(R.id.rela_keyboard_num_parent);

        findViewById(R.id.tx_num_sure).setOnClickListener(this);
        findViewById(R.id.tx_privince_sure).setOnClickListener(this);

        GridView cityGrid = (GridView) findViewById(R.id.gv_city_belong);//省市
        ProvinceGridAdapter provinceAdapter = new ProvinceGridAdapter(getContext());
        provinceAdapter.setListener(new ProvinceKeyClickListener(this));
        cityGrid.setAdapter(provinceAdapter);
        numGrid = (GridView) findViewById(R.id.gv_nums); // 数字
        DigitGridAdapter digitAdapter = new DigitGridAdapter(getContext());
        digitAdapter.setListener(new DigitKeyClickListener(this));
        numGrid.setAdapter(digitAdapter);
        GridView carGrid = (GridView) findViewById(R.id.gv_cars);
        KeyboardAdapter carAdapter = new KeyboardAdapter(getContext());
        carAdapter.setKeyListener(new CarKeyClickListener(this));
        carGrid.setAdapter(carAdapter);
        // Type 1 opens the number panel with the digit grid hidden, so a fresh keyboard shows no
        // province keys and no digits.
        setKeyboard(TYPE_CAR_NUM);
    }

    /**
     * Trims the tapped key's text. Non-empty text is passed to onInput, while blank text, such as
     * a label of only spaces, is reported as onClear. The view must be a TextView or the cast
     * fails.
     */
    public void setIText(View v) {
        if (listener != null) {
            String s = ((TextView) v).getText().toString().trim();
            if (!TextUtils.isEmpty(s)) {
                listener.onInput(s);
            } else {
                listener.onClear();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both confirm buttons share the single onConfirm callback.
            case R.id.tx_num_sure:
            case R.id.tx_privince_sure:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    /**
     * 0：代表省份键盘
     * 1：代表车牌键盘
     */
    public void setKeyboard(int type) {
        // Any type above 1, for example 2, also shows the number panel but with the digit grid
        // visible; a negative type changes nothing.
        if (type == TYPE_PROVINCE) {
            nameKeyboard.setVisibility(VISIBLE);
            numKeyboard.setVisibility(GONE);
        } else if (type == TYPE_CAR_NUM) {
            numKeyboard.setVisibility(VISIBLE);
            nameKeyboard.setVisibility(GONE);
            numGrid.setVisibility(GONE);
        } else if (type > TYPE_CAR_NUM) {
            numKeyboard.setVisibility(VISIBLE);
            numGrid.setVisibility(VISIBLE);
            nameKeyboard.setVisibility(GONE);
        }
    }

    /**
     * interface:获取键盘的文字
     */
    public interface KeyboardListener {
        /**
         * 清除输入
         */
        void onClear();

        /**
         * 文字输入
         */
        void onInput(String str);

        /**
         * 确认
         */
        void onConfirm();
    }

    /**
     * Replaces any earlier listener; passing null silences the input, clear and confirm callbacks.
     */
    public void setOnTextItemOnClickListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
