/*
 * Supplies a grid of single-character plate region prefixes followed by hidden filler cells and
 * one delete cell, for picking the first character of a plate. Every province cell and the delete
 * cell forwards its click to one registered listener, which gets the clicked view itself. The
 * caller reads the tapped character from that view's text, or tells the delete cell apart by its
 * empty text and background.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class CityNameAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private String province = "京";
    /**
     * Holds 31 entries at indexes 0–30, which is why getView treats positions up to 30 as province
     * cells; changing the array length means changing those bounds too.
     */
    private String[] provinces = {
            "京","沪","浙","苏","粤","鲁","晋","冀",
            "豫","川","渝","辽","吉","黑","皖","鄂",
            "湘","赣","闽","陕","甘","宁","蒙","津",
            "贵","云","桂","琼","青","新","藏"
    };

    public CityNameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // 31 provinces plus 9 extra cells gives 40 positions: 0–30 provinces, 31–38 eight
        // invisible spacers, and 39 the delete cell, so the delete cell always lands in the last
        // slot.
        return provinces.length + 9;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the province string, so callers must read the text from
        // the clicked view.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TextView textView;
        // convertView is ignored and a new TextView is inflated on every call, so no state carries
        // over between positions.
        if (position <= 30) {
            textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text,null);
            textView.setText(provinces[position]);
            textView.setGravity(Gravity.CENTER);
            textView.setClickable(true);
            textView.setOnClickListener(this);
        } else if (position > 30 && position<39){
            textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text,null);
            textView.setBackgroundResource(R.color.transparent);
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text,null);
            // The delete cell gets no text here, only a background, and is the only clickable cell
            // without a province character.
            textView.setBackgroundResource(R.drawable.parking_bind_delete);
            textView.setClickable(true);
            textView.setOnClickListener(this);
        }
        return textView;
    }


    /**
     * Null until set; clicks before that are dropped by onClick.
     */
    private OnTextItemOnClickListener onTextItemOnClickListener;

    public void setOnTextItemOnClickListener(OnTextItemOnClickListener onTextItemOnClickListener) {
        this.onTextItemOnClickListener = onTextItemOnClickListener;
    }

    public interface OnTextItemOnClickListener{
        void onTextItemOnClick(View view);
    }

    /**
     * Shared handler for every province cell and the delete cell; it passes the clicked view
     * through unchanged.
     */
    @Override
    public void onClick(View view) {
        if (onTextItemOnClickListener != null){
            onTextItemOnClickListener.onTextItemOnClick(view);
        }
    }
}
