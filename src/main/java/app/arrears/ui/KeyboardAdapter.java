/*
 * Supplies the keys of an on-screen plate-number keyboard to a list or grid. The default layout
 * has 30 slots: null entries become invisible gaps, and "key_delete" shows a delete image instead
 * of text. All other strings appear as centered key labels. Clicks on enabled keys are forwarded
 * as the clicked View to a KeyListener. That listener must be set before any key is tapped, and it
 * must read the key from the view itself.
 */
package app.arrears.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;

import app.util.ViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * 车牌号输入键盘的按键适配器。
 */
public class KeyboardAdapter extends BaseListAdapter<String> implements View.OnClickListener {

    public KeyListener keyListener;

    public KeyboardAdapter(Context context) {
        this(context, Arrays.asList("Q", "W", "E", "R", "T", "Y", "U", "P",
                "港", "澳", "A", "S", "D", "F", "G", "H", "J", "K", "L", "学",
                null, "Z", "X", "C", "V", "B", "N", "M", null, "key_delete"));
    }

    public KeyboardAdapter(Context context, List<String> dataSource) {
        super(context, dataSource);
    }

    @Override
    public void bindView(ViewHolder holder, String data, int position) {
        TextView textView = (TextView) holder.getRootView();
        // The row is stretched to the full cell width, provided the parent has already given it
        // layout params.
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        String dataSource = getItem(position);
        // Empty or null slots keep their place in the grid but are hidden. They return early,
        // before any click setup.
        if (dataSource == null || dataSource.isEmpty()) {
            textView.setBackgroundResource(R.color.transparent);
            textView.setVisibility(View.INVISIBLE);
            return;
        } else if ("key_delete".equals(dataSource)) {
            // The delete key shows only a background image and no text, so the listener has to
            // tell it apart by something other than its label.
            textView.setBackgroundResource(R.mipmap.parking_bind_delete);
        } else {
            textView.setText(dataSource);
            textView.setGravity(Gravity.CENTER);
        }

        // 设置item是否可用
        if ("I".equals(dataSource) || "O".equals(dataSource)) {
            textView.setClickable(false);
            textView.setEnabled(false);
            textView.setOnClickListener(null);
        } else {
            textView.setEnabled(true);
            textView.setClickable(true);
            // Enabled keys are set explicitly as well, because a recycled view may have been
            // disabled by an earlier bind.
            textView.setOnClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bind_carnum_ctiy_belong_check_text;
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view unchanged. If setKeyListener was never called, keyListener is
        // null here.
        keyListener.onKeyClick(v);
    }

    public interface KeyListener {
        void onKeyClick(View v);
    }

}
