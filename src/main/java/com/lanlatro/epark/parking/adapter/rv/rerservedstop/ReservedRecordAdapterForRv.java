/*
 * Lists reservation records, drawing shown rows with ReservedRecordItemOneFroRv. A hidden
 * placeholder built from the same item layout, added last, fills in for the other rows.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;

import java.util.List;

/**
 * 预约记录
 */
public class ReservedRecordAdapterForRv extends ReservedBaseAdapterForRv<ResReservedDetailInfo> {

    public ReservedRecordAdapterForRv(Context context, List<ResReservedDetailInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new ReservedRecordItemOneFroRv());
        addGoneDelegate(R.layout.item_explist_reserved_record);
    }
}
