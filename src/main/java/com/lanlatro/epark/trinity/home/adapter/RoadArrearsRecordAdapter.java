package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.entity.ResArrearsRecord;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 路内欠费记录列表：车牌、路段泊位、驶入驶出时间和欠费金额
 */
public class RoadArrearsRecordAdapter extends CommonAdapter<ResArrearsRecord> {

    public RoadArrearsRecordAdapter(Context context, List<ResArrearsRecord> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.trinity_item_arrears_record_road;
    }

    @Override
    protected void convert(ViewHolder holder, ResArrearsRecord info, int position) {
        holder.setText(R.id.item_arrears_carnum, info.carnumber != null ? info.carnumber : "--");
        holder.setText(R.id.item_arrears_section, (info.sectionname != null ? info.sectionname : "")
                + (info.berthcode != null ? "  " + info.berthcode : ""));
        holder.setText(R.id.item_arrears_intime, info.intime != null ? info.intime : "--");
        holder.setText(R.id.item_arrears_outtime, info.outtime != null ? info.outtime : "--");
        holder.setText(R.id.item_arrears_money, (info.arrearsmoney != null ? info.arrearsmoney : "0") + "元");
    }
}
