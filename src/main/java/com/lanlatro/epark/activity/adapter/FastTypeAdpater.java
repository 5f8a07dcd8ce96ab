/*
 * Shows the selectable parking types whose gone flag is false, as a list of rows with a checked
 * marker and an optional coupon tip. getCount and getItem both skip hidden entries, so list
 * positions count visible items only.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.pub.nanjing.adapter.CommonBaseAdapter;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class FastTypeAdpater extends CommonBaseAdapter<ResPark.SelectTypeInfo> {

    public FastTypeAdpater(Context mContext, List<ResPark.SelectTypeInfo> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getCount() {
        List<ResPark.SelectTypeInfo> data = getData();
        // Counts only entries with gone false; null data gives 0.
        int count = 0;
        if (data != null){
            for (ResPark.SelectTypeInfo item : data){
                if (!item.gone){
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public ResPark.SelectTypeInfo getItem(int position) {
        List<ResPark.SelectTypeInfo> data = getData();
        if (data != null){
            // Maps a visible position to the underlying item by skipping hidden ones. Example:
            // [A(gone), B, C] at position 1 returns C.
            int idx = 0;
            for (ResPark.SelectTypeInfo item : data){
                if (!item.gone){
                    if (idx == position){
                        return item;
                    }
                    idx++;
                }
            }
        }
        // Reached only when no visible item matches; it falls back to raw indexing in the base
        // adapter.
        return super.getItem(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fast_car_type;
    }

    @Override
    public void conver(ViewHolderBee holder, ResPark.SelectTypeInfo item, int position) {
        holder.getView(R.id.item_fast_type_line)
                .setVisibility((position == getCount()-1) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.item_tx_car_type, item.name);
        holder.getView(R.id.item_cb_car_type).setSelected(item.checked);
        if (TextUtils.isEmpty(item.couponTip)){
            // Writes an empty string back into the item, so later binds see "" instead of null.
            item.couponTip = "";
        }
        holder.setText(R.id.item_fast_type_tip,item.couponTip);
    }
}
