/*
 * Binds violation records, one row each with type, section and berth, plate number, time and
 * amount due; null texts become empty strings.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 违章记录列表：类型、路段泊位、车牌、时间和应缴金额
 */
public class ViolationInquiryAdapterForRv extends CommonAdapter<ResViolationInquiryEntity> {

    public ViolationInquiryAdapterForRv(Context context, List<ResViolationInquiryEntity> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_violation_inquiry;
    }

    @Override
    protected void convert(ViewHolder holder, ResViolationInquiryEntity entity, int position) {
        holder.setText(R.id.tx_violation_type, entity.getTypename() != null ? entity.getTypename() : "");
        String section = entity.getSectionname() != null ? entity.getSectionname() : "";
        // The berth is appended after two spaces only when it is present; with a null sectionname
        // and berth A01, the text is two spaces followed by A01.
        if (entity.getBerthcode() != null) {
            section += "  " + entity.getBerthcode();
        }
        holder.setText(R.id.tx_violation_section, section);
        holder.setText(R.id.tx_violation_carnumber, entity.getCarnumber() != null ? entity.getCarnumber() : "");
        // 有驶入时间时显示驶入时间，否则显示记录时间
        long time = entity.getIntime() > 0 ? entity.getIntime() : entity.getCreatetime();
        // Times are longs in which 0 means absent: an intime of 0 falls back to createtime, and
        // when both are 0 the time line is left blank.
        holder.setText(R.id.tx_violation_time, time > 0 ? DateDeserializer.longDateToStr3(time) : "");
        // The formatted amount is passed as the format argument of the rmb_zh string resource.
        holder.setText(R.id.tx_violation_pay, holder.getContext().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(entity.getShouldpay())));
    }
}
