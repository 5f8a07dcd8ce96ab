/*
 * Adapter over ResCarPlate items whose rows show only the carnumber field in a single text view;
 * the other plate fields are ignored.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.pub.nanjing.adapter.CommonBaseAdapter;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

/**
 * 车主名下已绑定的车牌
 */
public class CarNumAdpater extends CommonBaseAdapter<ResCarPlate> {

    public CarNumAdpater(Context context, List<ResCarPlate> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_car_num;
    }

    @Override
    public void conver(ViewHolderBee viewHolder, ResCarPlate item, int position) {
        // The text comes straight from the public field, with no formatting or null handling here.
        viewHolder.setText(R.id.tx_item_car_num, item.carnumber);
    }
}
