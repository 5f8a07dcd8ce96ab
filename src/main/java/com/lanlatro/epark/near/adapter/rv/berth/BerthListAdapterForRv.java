/*
 * Shows nearby parking lots and road sections through one item delegate, BerthListItemOneFroRv, so
 * every NearInfo uses the same cell.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import android.content.Context;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 附近停车场和路段列表
 */
public class BerthListAdapterForRv extends MultiItemTypeAdapter<NearInfo> {

    public BerthListAdapterForRv(Context context, List<NearInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new BerthListItemOneFroRv());
    }
}
