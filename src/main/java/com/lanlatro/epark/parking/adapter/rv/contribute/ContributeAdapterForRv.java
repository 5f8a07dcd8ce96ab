/*
 * Lists payment records in a RecyclerView. Each row shows the road section with its berth, the
 * plate number, the payment time and the amount actually paid.
 */
package com.lanlatro.epark.parking.adapter.rv.contribute;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 缴费记录：路段泊位、车牌、缴费时间和实付金额
 */
public class ContributeAdapterForRv extends CommonAdapter<ResContributeRecord> {
    public ContributeAdapterForRv(Context context, List<ResContributeRecord> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_contribute_record;
    }

    @Override
    protected void convert(ViewHolder holder, ResContributeRecord info, int position) {
        // For example, a section "Main St" with berth "012" is shown as "Main St(012)".
        holder.setText(R.id.item_contribute_place, MajorEx.getNotEmptyStr(info.secname) + "(" + MajorEx.getNotEmptyStr(info.berthcode) + ")");
        holder.setText(R.id.item_contribute_car, MajorEx.getNotEmptyStr(info.carplate));
        // paytime is a long value formatted by DateDeserializer.longDateToStr2. actualpay is a
        // string formatted by MathsUtil.formatMoneyData.
        holder.setText(R.id.item_contribute_time, DateDeserializer.longDateToStr2(info.paytime));
        holder.setText(R.id.item_contribute_money, MathsUtil.formatMoneyData(info.actualpay));
    }
}
