/*
 * Binds one StopRecodeInfoNew parking record into an item_pay_other_history_new row for a history
 * list. Text fields that may be null are replaced with an empty string, and times are formatted
 * with DateDeserializer. The duration prefers billduration and falls back to duration, then to an
 * empty string.
 */
package com.lanlatro.epark.parking.adapter.rv.payother;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOnePayOtherHistoryFroRv implements ItemViewDelegate<StopRecodeInfoNew> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pay_other_history_new;
    }

    @Override
    public boolean isForViewType(StopRecodeInfoNew item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, StopRecodeInfoNew entity, int position) {
        holder.setText(R.id.record_place, entity.parkingarea != null ? entity.parkingarea : "");
        holder.setText(R.id.record_berth_code, entity.berthcode != null ? entity.berthcode : "");
        holder.setText(R.id.record_berth_in_time, DateDeserializer.longDateToStr2(entity.intime));
        holder.setText(R.id.record_berth_out_time, DateDeserializer.longDateToStr2(entity.outtime));

        // Example: billduration null and duration "2小时" shows "2小时"; both null shows an empty
        // string.
        holder.setText(R.id.record_bill_duration, entity.billduration != null ? entity.billduration : (entity.duration != null ? entity.duration : ""));

        // Pay version is "nanjing"; only the jingzhou and yinan versions show the total amount
        if ("jingzhou".equals("nanjing") || "yinan".equals("nanjing")) {
            holder.setText(R.id.record_amount, holder.getContext().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(entity.total)));
        } else {
            holder.setText(R.id.record_amount, holder.getContext().getString(R.string.rmb_zh, MathsUtil
                    .formatMoneyData(entity.actualpay)));
        }
        holder.setText(R.id.tx_record_plate, entity.carplate != null ? entity.carplate : "");
        holder.setText(R.id.record_date, DateDeserializer.longDateToStr2(entity.applytime));
    }

    /**
     * Hides the month-user and post-pay views, shows the money-state view and writes the formatted
     * actualpay into the history money text.
     */
    private void setPayMoney(ViewHolder holder, StopRecodeInfoNew entity) {
        AppUiUtil.setViewsVisible(holder, new int[]{R.id.tx_month_user, R.id.img_post_pay}, false);
        AppUiUtil.setViewsVisible(holder, new int[]{R.id.pay_other_history_money_state}, true);
        holder.setText(R.id.item_pay_other_history_money, MathsUtil.formatMoneyData(entity.actualpay));
    }

}
