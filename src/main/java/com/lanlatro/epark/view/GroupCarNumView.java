/*
 * Manages a licence-plate entry row of seven or eight single-character TextView slots, tracking
 * which slot is being edited and highlighting it. Input comes from outside through
 * setFirstContent, setContent, delete, clear and override, each of which writes a slot, moves
 * index and usually reports the new position to the IGroupCarNumClick listener. listTexts is the
 * ordered set of active slots; the eighth view joins it only when addOrRemoveView switches to
 * eight-slot mode, and size must follow its length.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

import java.util.ArrayList;
import java.util.List;

public class GroupCarNumView extends RelativeLayout implements View.OnClickListener {

    /**
     * Ordered active slots; a slot's position in this list is the index reported to the listener.
     */
    private List<TextView> listTexts;
    private String num = "";
    /**
     * Slot being edited; it starts at 1, so the second slot is highlighted first and the first
     * slot is filled through setFirstContent.
     */
    private int index = 1;
    /**
     * Cached listTexts.size(); it is refreshed whenever the eighth slot is added or removed.
     */
    private int size;
    private TextView tx7, tx8;
    private List<ImageView> listImgs;

    public interface IGroupCarNumClick {
        void onClickNum(int index);
    }

    private IGroupCarNumClick numClick;


    public GroupCarNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public GroupCarNumView(Context context) {
        this(context, null);
    }

    public GroupCarNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_group_car_num, this);

        listTexts = new ArrayList<>();
        listTexts.add((TextView) findViewById(R.id.char_text1));
        listTexts.add((TextView) findViewById(R.id.char_text2));
        listTexts.add((TextView) findViewById(R.id.char_text3));
        listTexts.add((TextView) findViewById(R.id.char_text4));
        listTexts.add((TextView) findViewById(R.id.char_text5));
        listTexts.add((TextView) findViewById(R.id.char_text6));
        tx7 = (TextView) findViewById(R.id.char_text7);
        listTexts.add(tx7);
        // tx8 is kept out of listTexts here, so the view starts in seven-slot mode; its click
        // listener is set separately below.
        tx8 = (TextView) findViewById(R.id.char_text8);

        size = listTexts.size();

        for (TextView tx : listTexts) {
            tx.setOnClickListener(this);
        }

        tx8.setOnClickListener(this);

        setBackgroundResource(R.drawable.parking_bind_bg_box);

        resetBg();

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
                clickTextView((TextView) v);
                break;
        }

    }

    private void clickTextView(TextView v) {
        // The clicked view's list position becomes the editing position.
        index = listTexts.indexOf(v);
        resetBg();
        onClickCallBack();
    }

    private void onClickCallBack() {
        if (numClick != null) {
            numClick.onClickNum(index);
        }
    }

    /**
     * Clears every slot's background, then highlights only the slot at index, and only while it is
     * enabled, so a disabled row shows no highlight.
     */
    private void resetBg() {
        for (TextView tv : listTexts) {
            tv.setBackgroundResource(R.color.transparent);
        }

        TextView tv = listTexts.get(index);
        if (tv.isEnabled()) {
            tv.setBackgroundResource(R.drawable.bg_bind_plate_shape);
        }
    }


    /**
     * Only a one-character value is accepted; after filling slot 0, editing moves to slot 1, and
     * the listener is told only when inputNum is true.
     */
    public void setFirstContent(String car, boolean inputNum) {
        if (car != null && car.length() == 1) {
            listTexts.get(0).setText(car);
            index = 1;
            resetBg();
            if (inputNum) {
                onClickCallBack();
            }
        }
    }

    public void setContent(String car) {
        if (car != null && car.length() == 1) {
            listTexts.get(index).setText(car);
            // Advances one slot but stays on the last: with size 7 and index 6, index remains 6,
            // so later input overwrites the last slot.
            index = index == size - 1 ? index : ++index;

            resetBg();

            onClickCallBack();

        }
    }

    public void delete() {
        String text = listTexts.get(index).getText().toString();

        if (!TextUtils.isEmpty(text)) {//有内容直接删除
            listTexts.get(index).setText("");
        } else if (TextUtils.isEmpty(text) && index != 0) {  //无内容，回退一个再删除
            index--;
            listTexts.get(index).setText("");
        }

        resetBg();

        onClickCallBack();
    }

    public String getAllNums() {
        String str = "";
        for (TextView tx : listTexts) {
            str += tx.getText().toString();
        }
        return str;
    }

    public void clear() {
        // Starts at 1, so the first character is kept while every other slot is emptied and
        // editing returns to slot 0.
        for (int i = 1; i < size; i++) {
            listTexts.get(i).setText("");
        }

        index = 0;

        resetBg();

        onClickCallBack();
    }

    public void override(String str, boolean is8) {
        // && binds tighter than ||, so only an 8-character string in eight-slot mode or a
        // 7-character string in seven-slot mode is applied.
        if (is8 && str.length() == 8 || !is8 && str.length() == 7) {
            addOrRemoveView(is8);

            index = 0;
            char[] chars = str.toCharArray();
            int size = listTexts.size();

            for (int i = index; i < Math.min(chars.length, size); i++) {
                listTexts.get(i).setText(String.valueOf(chars[i]));
                // index follows the filled slots and stops on the last one, e.g. 6 after a
                // 7-character string.
                index = index == size - 1 ? index : ++index;
            }

            resetBg();
        }
    }

    @Override
    public void setEnabled(boolean flag) {
        for (TextView tv : listTexts) {
            tv.setClickable(flag);
            tv.setEnabled(flag);
        }
        resetBg();
    }

    //是否有新能源
    public void setOnChecked(boolean checked) {
        addOrRemoveView(checked);
    }

    private void addOrRemoveView(boolean is8) {
        if (is8 && !listTexts.contains(tx8)) {
            listTexts.add(tx8);
            tx8.setVisibility(View.VISIBLE);
            setBackgroundResource(R.drawable.parking_bind_bg_box8);
        } else if (!is8 && listTexts.contains(tx8)) {
            listTexts.remove(tx8);
            tx8.setVisibility(View.GONE);
            setBackgroundResource(R.drawable.parking_bind_bg_box);
        }


        // The eighth slot is always emptied, even when it stays in the list.
        tx8.setText("");
        size = listTexts.size();

        //获取当前编辑的位置
        String str = "";
        for (int i = 0; i < size; i++) {
            str = listTexts.get(i).getText().toString();
            if (TextUtils.isEmpty(str)) {
                // Editing moves to the first empty slot; if all are full, index keeps its old
                // value.
                index = i;
                break;
            }
        }
        // Clamps a position left over from a longer list: going from eight to seven slots with
        // index 7 gives 6.
        index = index >= size ? size - 1 : index;


        // Unlike the other paths, the listener is told here before the highlight is redrawn.
        if (numClick != null) {
            numClick.onClickNum(index);
        }

        resetBg();
    }


    public boolean isFull() {
        String str = getAllNums();
        // Full when the joined text has one character per active slot, e.g. 7 characters for 7
        // slots.
        return str.length() == listTexts.size();
    }

    public void setCarNumClick(IGroupCarNumClick numClick) {
        this.numClick = numClick;
    }
}
