/*
 * Shows pay-for-others history records in a RecyclerView using a single row style,
 * ItemOnePayOtherHistoryFroRv, which draws each StopRecodeInfoNew.
 */
package com.lanlatro.epark.parking.adapter.rv.payother;

import android.content.Context;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 代缴历史记录
 */
public class PayOtherHistoryAdapterForRv extends MultiItemTypeAdapter<StopRecodeInfoNew> {

    public PayOtherHistoryAdapterForRv(Context context, List<StopRecodeInfoNew> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemOnePayOtherHistoryFroRv());
    }
}
