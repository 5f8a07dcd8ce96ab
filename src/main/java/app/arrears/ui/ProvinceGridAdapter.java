/*
 * Grid adapter for a plate-prefix keyboard: 31 single-character province labels, then invisible
 * filler cells, then a delete cell. Every clickable cell uses this adapter as its click listener,
 * which passes the clicked view on to the OnProvinceClickListener if one is set.
 */
package app.arrears.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;

public class ProvinceGridAdapter extends BaseAdapter implements View.OnClickListener {

    public String defaultProvince = "京";
    public String[] provinces = {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川",
            "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云",
            "桂", "琼", "青", "新", "藏"};
    public Context context;
    public OnProvinceClickListener listener;

    public ProvinceGridAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnProvinceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // 31 labels plus 3 plus 6 gives 40 cells: positions 0 to 30 are labels, 31 to 38 are the
        // eight fillers, and 39 is the delete cell.
        return provinces.length + 3 + 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView btn;
        // The bound 30 is the last index of provinces, so it has to change if that array's length
        // changes.
        if (position <= 30) {
            btn = (TextView) LayoutInflater.from(context).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text, null);
            btn.setText(provinces[position]);
            btn.setGravity(Gravity.CENTER);
            btn.setClickable(true);
            btn.setOnClickListener(this);
        } else if (position > 30 && position < 39) {
            btn = (TextView) LayoutInflater.from(context).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text, null);
            // Fillers are inflated but made invisible and given no click listener, which keeps the
            // delete cell in the last grid slot.
            btn.setBackgroundResource(R.color.transparent);
            btn.setVisibility(View.INVISIBLE);
        } else {
            btn = (TextView) LayoutInflater.from(context).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text, null);
            // The delete cell has a background image and no text, and it goes through the same
            // click path as the labels.
            btn.setBackgroundResource(R.mipmap.parking_bind_delete);
            btn.setClickable(true);
            btn.setOnClickListener(this);
        }
        return btn;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onProvinceClick(v);
        }
    }

    public interface OnProvinceClickListener {

        void onProvinceClick(View v);
    }
}
