/*
 * Shows berth entries in a RecyclerView through a single item delegate, ItemOneBerthFroRv, so
 * every berth uses the same cell.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import android.content.Context;

import com.lanlatro.epark.near.entity.BerthMonitorBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 路段泊位监控列表：每个泊位一格
 */
public class BerthAdapterForRv extends MultiItemTypeAdapter<BerthMonitorBean.BerthListBean> {

    public BerthAdapterForRv(Context context, List<BerthMonitorBean.BerthListBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemOneBerthFroRv());
    }
}
