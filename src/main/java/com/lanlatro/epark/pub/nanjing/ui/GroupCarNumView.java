/*
 * A row of tappable boxes for entering a plate number one character at a time. charViews holds the
 * seven standard boxes, plus the eighth when toggleOptionalChar enables it, and cursor indexes
 * that list. refreshSelection highlights the box at cursor, so cursor must stay within 0 to
 * charViews.size()-1. setContent, deleteChar, selectChar and setInitialText move the cursor and
 * report the new index to CarNumListener. charCount is kept equal to the list size and bounds
 * forward movement.
 */
package com.lanlatro.epark.pub.nanjing.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;

import java.util.ArrayList;
import java.util.List;

public class GroupCarNumView extends RelativeLayout implements View.OnClickListener {
    public CarNumListener listener;
    public TextView        seventhText;
    public TextView        eighthText;
    public List<TextView>  charViews;
    public String content = "";

    /** 判断光标当前定位 */
    public int cursor = 1;
    /**
     * 总数
     */
    public int charCount;

    public GroupCarNumView(Context context) {
        this(context, null);
    }

    public GroupCarNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupCarNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_group_car_num, this);
        charViews = new ArrayList<>();
        charViews.add((TextView) findViewById(R.id.char_text1));
        charViews.add((TextView) findViewById(R.id.char_text2));
        charViews.add((TextView) findViewById(R.id.char_text3));
        charViews.add((TextView) findViewById(R.id.char_text4));
        charViews.add((TextView) findViewById(R.id.char_text5));
        charViews.add((TextView) findViewById(R.id.char_text6));
        seventhText = (TextView) findViewById(R.id.char_text7);
        charViews.add(seventhText);
        eighthText = (TextView) findViewById(R.id.char_text8);
        // The eighth box is looked up but kept out of charViews, so it starts outside the count
        // (7) and out of getAllNums until enabled.
        charCount = charViews.size();
        for (TextView each : charViews) {
            each.setOnClickListener(this);
        }
        eighthText.setOnClickListener(this);
        setBackgroundResource(R.mipmap.parking_bind_bg_box);
        // Cursor starts at 1, so the second box is highlighted first; setInitialText fills box 0
        // separately.
        refreshSelection();
    }

    /**
     * Concatenates only the boxes currently in charViews, so the eighth character counts only
     * while it is enabled.
     */
    public String getAllNums() {
        String content = "";
        for (TextView each : charViews) {
            content += each.getText().toString();
        }
        return content;
    }

    /**
     * 刷新光标定位
     */
    public final void refreshSelection() {
        //刷新颜色
        for (TextView each : charViews) {
            each.setBackgroundResource(R.color.transparent);
        }
        // A disabled box gets no highlight, so after setEnabled(false) every box shows
        // transparent.
        TextView text = charViews.get(cursor);
        if (text.isEnabled()) {
            text.setBackgroundResource(R.drawable.bg_bind_plate_shape);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.char_text1:
            case R.id.char_text2:
            case R.id.char_text3:
            case R.id.char_text4:
            case R.id.char_text5:
            case R.id.char_text6:
            case R.id.char_text7:
            case R.id.char_text8:
                selectChar((TextView) v);
                break;
        }
    }

    /**
     * 选中当前点击的字
     */
    public final void selectChar(TextView text) {
        cursor = charViews.indexOf(text);
        refreshSelection();
        notifyIndexChanged();
    }

    /**
     *  删除当前字符，当前为空时光标后退并清除前一位
     */
    public void deleteChar() {
        // Example: with cursor 3 and box 3 empty, the cursor moves to 2 and box 2 is cleared. With
        // box 3 filled, only box 3 is cleared and the cursor stays. At cursor 0 with an empty box
        // nothing changes.
        String text = charViews.get(cursor).getText().toString();
        if (!TextUtils.isEmpty(text)) {
            charViews.get(cursor).setText("");
        } else {
            if (TextUtils.isEmpty(text) && cursor != 0) {
                cursor--;
                charViews.get(cursor).setText("");
            }
        }
        refreshSelection();
        notifyIndexChanged();
    }

    public final void notifyIndexChanged() {
        if (listener != null) listener.onIndexChanged(cursor);
    }

    public void setOnChecked(boolean isChecked) {
        toggleOptionalChar(isChecked);
    }

    /**
     * 是否启用第八位字符
     */
    public final void toggleOptionalChar(boolean enable) {
        if (enable) {
            if (!charViews.contains(eighthText)) {
                charViews.add(eighthText);
                eighthText.setVisibility(View.VISIBLE);
                setBackgroundResource(R.mipmap.parking_bind_bg_box8);
            }
        } else {
            if (charViews.contains(eighthText)) {
                charViews.remove(eighthText);
                eighthText.setVisibility(View.GONE);
                setBackgroundResource(R.mipmap.parking_bind_bg_box);
            }
        }
        // The eighth box is cleared on every toggle, including a call that leaves it in its
        // current state.
        eighthText.setText("");
        charCount = charViews.size();
        // Moves the cursor to the first empty box; if all are full the cursor keeps its value and
        // is clamped below. Example: disabling with seven full boxes and cursor 7 finds no gap,
        // and 7 >= 7 pulls it back to 6.
        for (int i = 0; i < charCount; i++) {
            if (TextUtils.isEmpty(charViews.get(i).getText().toString())) {
                cursor = i;
                break;
            }
        }
        if (cursor >= charCount) {
            cursor = charCount - 1;
        }
        if (listener != null) listener.onIndexChanged(cursor);
        refreshSelection();
    }

    /**
     * 设置首位字符
     */
    public void setInitialText(String oldNum, boolean fromDelete) {
        // Accepts exactly one character; anything else is ignored. The listener hears about the
        // reset cursor only when fromDelete is true.
        if (oldNum == null || oldNum.length() != 1) return;
        charViews.get(0).setText(oldNum);
        cursor = 1;
        refreshSelection();
        if (fromDelete) notifyIndexChanged();
    }

    /**
     * 设置控件是否可点击
     */
    @Override
    public void setEnabled(boolean enable) {
        // Only boxes currently in charViews change, so a disabled eighth box keeps its previous
        // clickable state.
        for (TextView each : charViews) {
            each.setClickable(enable);
            each.setEnabled(enable);
        }
        refreshSelection();
    }

    /**
     * 车牌号设置
     *
     * @param content 单个字符
     */
    public void setContent(String content) {
        if (content == null || content.length() != 1) {
            return;
        }
        charViews.get(cursor).setText(content);
        // The cursor stops at the last box, so with seven boxes and cursor 6 each further
        // character overwrites box 6.
        if (cursor != charCount - 1) cursor++;
        refreshSelection();
        notifyIndexChanged();
    }

    public void setCarNumClick(CarNumListener listener) {
        this.listener = listener;
    }

    public interface CarNumListener {
        void onIndexChanged(int index);
    }
}
