/*
 * Binds one ResOrderInfo order into an item_pay_other_refresh_new row: plate type, section name,
 * berth code, amount due, entry time and an exit line whose wording depends on billstate. It marks
 * itself with Subclass.Mark, and PayOtherAdapterForRv obtains it through Subclass.getObject,
 * falling back to a plain instance.
 */
package com.lanlatro.epark.parking.adapter.rv.payother;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOnePayOtherFroRv implements ItemViewDelegate<ResOrderInfo>, Subclass.Mark {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pay_other_refresh_new;
    }

    @Override
    public boolean isForViewType(ResOrderInfo item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResOrderInfo res, int position) {
        String carTypeName=res.getCarTypeName();
        // A null car type name is turned into an empty string, so the text is cleared and the
        // plate-type layout below is hidden.
        if(carTypeName==null){
            carTypeName="";
        }
        holder.setText(R.id.tx_pay_other_plate_type, carTypeName);
        holder.setVisible(R.id.layout_pay_other_plate_type, !(carTypeName==null || carTypeName.isEmpty()));
        holder.setText(R.id.tx_pay_other_place, res.secname);
        holder.setText(R.id.tx_pay_other_code, res.berthcode);
        // The amount is prefixed with the ￥ sign after MathsUtil formats shouldpay.
        holder.setText(R.id.tx_pay_other_should_pay, "￥" + MathsUtil.formatMoneyData(res.shouldpay));
        holder.setText(R.id.tx_pay_other_berth_in_time, DateDeserializer.longDateToStr2(res.intime));
        // billstate 1 shows "正在停车" with the elapsed duration; billstate 3 shows "驶出时间" with the
        // formatted outtime; any other value keeps the "驶出时间" label but leaves the time empty.
        if (1 == res.billstate) {
            holder.setText(R.id.tx_pay_other_berth_out_time_tips, "正在停车");
            holder.setText(R.id.tx_pay_other_berth_out_time, "已停"+res.duration);
        }else if (3 == res.billstate) {
            holder.setText(R.id.tx_pay_other_berth_out_time_tips, "驶出时间");
            holder.setText(R.id.tx_pay_other_berth_out_time, DateDeserializer.longDateToStr2(res.outtime));
        }else {
            holder.setText(R.id.tx_pay_other_berth_out_time_tips, "驶出时间");
            holder.setText(R.id.tx_pay_other_berth_out_time, "");
        }
    }

}
