/*
 * Binds one reservation record into an item_explist_reserved_record row: place with berth code,
 * state text, start time, plate, booked duration, a state-dependent money label and amount. Only
 * items whose isItemShow returns true are claimed by this delegate. The duration comes in
 * milliseconds and is turned into hours, minutes and seconds by parseSecondsToTime2, while
 * setStateStr picks the money label from the same state that decides which price is shown.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ReservedRecordItemOneFroRv implements ItemViewDelegate<ResReservedDetailInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_explist_reserved_record;
    }

    @Override
    public boolean isForViewType(ResReservedDetailInfo item, int position) {
        return item.isItemShow();
    }

    @Override
    public void convert(ViewHolder holder, ResReservedDetailInfo entity, int position) {
        holder.setText(R.id.reserved_record_place, entity.sectionname + "(" + entity.berthcode + ")");
        holder.setText(R.id.reserved_record_status, entity.getStateTips());

        holder.setText(R.id.reserved_record_time_in, String.format("预约时间： %s", DateDeserializer.longDateToStr2(entity.starttime)));
        holder.setText(R.id.tx_reserved_record_car, String.format("车牌号码： %s", entity.carnumber));
        holder.setText(R.id.reserved_record_time, String.format("预约时长： %s", parseSecondsToTime2(entity.bookduration)));
        holder.setText(R.id.tv_have_paid, String.format(setStateStr(entity.state)));
        // State 3 shows actualprice; every other state shows shouldprice.
        holder.setText(R.id.item_stop_money, String.format("%s", MathsUtil.formatMoneyData(entity.state == 3 ? entity.actualprice : entity.shouldprice)));
    }


    /**
     * States 1 and 4 give the order-amount label; all other states, including 3, give the paid
     * label.
     */
    private String setStateStr(int status) {
        String str = "已支付:  ";
        switch (status) {
            case 1:
                str = "订单金额:  ";
                break;
            case 4:
                str = "订单金额:  ";
                break;
        }
        return str;
    }


    /**
     * Takes milliseconds, not seconds. Example: 5025000 ms gives ss 5025, hour 1, minute 23,
     * second 45, so "1时23分45秒". The hour part is left out when zero, minutes appear whenever
     * minutes or hours are non-zero, and anything under 1000 ms, or negative, gives "0秒".
     */
    public String parseSecondsToTime2(long s) {
        String time = "";
        long ss = s / 1000;

        if (ss > 0) {
            long hour = ss / 3600;
            long minute = (ss - 3600 * hour) / 60;
            long second = ss - 3600 * hour - 60 * minute;

            if (hour > 0) {
                time += hour + "时";
            }
            if (minute > 0 || hour > 0) {
                time += minute + "分";
            }
            time += second + "秒";
        } else {
            time = "0秒";
        }
        return time;
    }

}
