/*
 * Grid adapter that shows the ten digits 0 to 9 as clickable text cells and sends every cell click
 * to one OnDigitClickListener. The adapter is itself the click listener of each cell, so the
 * receiver gets the clicked TextView, whose text is its digit.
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

public class DigitGridAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    public String[] digits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    public OnDigitClickListener listener;

    public DigitGridAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnDigitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return digits.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the digit string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView btn = (TextView) LayoutInflater.from(context).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text, null);
        btn.setText(digits[position]);
        btn.setGravity(Gravity.CENTER);
        btn.setClickable(true);
        btn.setOnClickListener(this);
        return btn;
    }

    @Override
    public void onClick(View v) {
        // There is no null check here, so a listener must be set with setListener before any cell
        // can be clicked.
        listener.onDigitClick(v);
    }

    public interface OnDigitClickListener {

        public void onDigitClick(View v);

    }

}
