/*
 * Builds a single-delegate list adapter for ResOrderInfo rows; the delegate comes from
 * Subclass.getObject when it returns non-null, otherwise a plain ItemOnePayOtherFroRv.
 */
package com.lanlatro.epark.parking.adapter.rv.payother;

import android.content.Context;

import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class PayOtherAdapterForRv extends MultiItemTypeAdapter<ResOrderInfo> {


    public PayOtherAdapterForRv(Context context, List<ResOrderInfo> datas) {
        super(context, datas);
        ItemOnePayOtherFroRv item= Subclass.getObject(ItemOnePayOtherFroRv.class);
        addItemViewDelegate(item==null?new ItemOnePayOtherFroRv():item);
    }

}
