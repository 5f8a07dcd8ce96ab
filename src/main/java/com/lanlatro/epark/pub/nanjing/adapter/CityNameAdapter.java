/*
 * Supplies 40 cells for a picker grid: cells 0 to 30 each show one province label, cells 31 to 38
 * are invisible spacers, and cell 39 has the parking_bind_delete background. Taps on the label
 * cells and on the last cell all reach the single onClick here. That method forwards the tapped
 * view to the listener set through setOnTextItemOnClickListener, so the receiver tells the cells
 * apart by the view itself.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;

public class CityNameAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The order fixes each label's grid position; the 31 entries fill positions 0 through 30,
     * which the bounds in getView assume.
     */
    private String[] provinces = {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀",
            "豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣",
            "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼",
            "青", "新", "藏"};
    private String province = "京";
    private Context context;

    public CityNameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // 31 labels plus 8 spacers plus 1 last cell gives 40.
        return provinces.length + 9;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the label at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Every call inflates a fresh view; the recycled view argument is ignored.
        TextView tv = null;
        if (i <= 30) {
            tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text, null);
            tv.setText(provinces[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setClickable(true);
            tv.setOnClickListener(this);
        } else if (i > 30 && i < 39) {
            tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text, null);
            tv.setBackgroundResource(R.color.transparent);
            tv.setVisibility(View.INVISIBLE);
        } else {
            tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text, null);
            tv.setBackgroundResource(R.mipmap.parking_bind_delete);
            tv.setClickable(true);
            tv.setOnClickListener(this);
        }
        return tv;
    }

    private OnTextItemOnClickListener onTextItemOnClickListener;

    public void setOnTextItemOnClickListener(OnTextItemOnClickListener onTextItemOnClickListener) {
        this.onTextItemOnClickListener = onTextItemOnClickListener;
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing until a listener has been set.
        if (onTextItemOnClickListener != null)
            onTextItemOnClickListener.onTextItemOnClick(view);
    }

    public interface OnTextItemOnClickListener {
        void onTextItemOnClick(View view);
    }
}
