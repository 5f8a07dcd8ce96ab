/*
 * Binds each arrears record to one row: place, plate, entry and exit times, and amount owed.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResArrearsRecord;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 路内欠费记录：路段泊位、车牌、出入场时间和欠费金额
 */
public class RoadArrearsRecordAdapter extends CommonAdapter<ResArrearsRecord> {
    public RoadArrearsRecordAdapter(Context context, List<ResArrearsRecord> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_road_arrears_record;
    }

    @Override
    protected void convert(ViewHolder holder, ResArrearsRecord info, int position) {
        // Section and berth are joined as section(berth), so section "North Rd" and berth "A12"
        // show as North Rd(A12). Each part goes through MajorEx.getNotEmptyStr first.
        holder.setText(R.id.item_arrears_place, MajorEx.getNotEmptyStr(info.sectionname) + "(" + MajorEx.getNotEmptyStr(info.berthcode) + ")");
        holder.setText(R.id.item_arrears_car, MajorEx.getNotEmptyStr(info.carnumber));
        // The times arrive as long values and are formatted by DateDeserializer.longDateToStr2.
        // The amount arrives as a string and goes through MathsUtil.formatMoneyData.
        holder.setText(R.id.item_arrears_time_in, DateDeserializer.longDateToStr2(info.intime));
        holder.setText(R.id.item_arrears_time_out, DateDeserializer.longDateToStr2(info.outtime));
        holder.setText(R.id.item_arrears_money, MathsUtil.formatMoneyData(info.shouldpay));
    }
}
