/*
 * Shows car life service categories in a RecyclerView using a single row style, CarLifeItemFroRv,
 * which decides how each category is drawn.
 */
package com.lanlatro.epark.parking.adapter.rv.carlife;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 车生活服务类别
 */
public class CarLifeAdapterForRv extends MultiItemTypeAdapter<ResCarLifeListInfo> {

    public CarLifeAdapterForRv(Context context, List<ResCarLifeListInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new CarLifeItemFroRv());
    }
}
