/*
 * Supplies CommonBaseAdapter with a one-text row layout and fills that text with the row's string,
 * shown unchanged.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.pub.nanjing.adapter.CommonBaseAdapter;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

/**
 * 底部弹出列表的每一行文字
 */
public class BottomPopViewAdpater extends CommonBaseAdapter<String> {

    public BottomPopViewAdpater(Context context, List<String> data) {
        // The list goes to the base class as given.
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bottom_pop_view;
    }

    @Override
    public void conver(ViewHolderBee viewHolder, String item, int position) {
        viewHolder.setText(R.id.tx_item_bottom_pop, item);
    }
}
