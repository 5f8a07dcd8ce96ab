/*
 * Lists the service providers of one car life category, one row each. Every row shows the
 * provider's name, address, opening time and distance.
 */
package com.lanlatro.epark.parking.adapter.rv.carlife;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 某类车生活服务商：名称、地址、营业时间和距离
 */
public class CarLifeOneListAdapterForRv extends CommonAdapter<ResCarLifeDetailtInfo> {

    public CarLifeOneListAdapterForRv(Context context, List<ResCarLifeDetailtInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_car_life_one;
    }

    @Override
    protected void convert(ViewHolder holder, ResCarLifeDetailtInfo info, int position) {
        // All four fields go through MajorEx.getNotEmptyStr before they are shown, so every line
        // handles empty values the same way. The distance is displayed exactly as it arrives, and
        // no unit is added here.
        holder.setText(R.id.tx_car_life_one_name, MajorEx.getNotEmptyStr(info.name));
        holder.setText(R.id.tx_car_life_one_address, MajorEx.getNotEmptyStr(info.address));
        holder.setText(R.id.tx_car_life_one_time, MajorEx.getNotEmptyStr(info.opentime));
        holder.setText(R.id.tx_car_life_one_distance, MajorEx.getNotEmptyStr(info.distance));
    }
}
