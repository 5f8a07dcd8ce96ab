/*
 * Overrides row binding for the parking record list. Each StopRecodeInfoNew is shown with its
 * area, plate, duration, entry and exit times and paid amount, and the date view is hidden. Each
 * row also wires a swipe-menu delete button, which reports its position to an optional listener
 * and closes the open menu. A cover view opens RecordRoadDetailActivity for the record at that
 * position.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.RecordParkLotRefreshAdapterNew;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.ui.activity.RecordRoadDetailActivity;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.ViewHolderBee;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class RecordParkLotRefreshAdapterNewSub  extends RecordParkLotRefreshAdapterNew {
    public interface onSwipeListener{
        void onDel(int pos);
    }
    private onSwipeListener mOnSwipeListener;
    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }
    /**
     * Keeps the list given to the constructor so the cover click can look up the record by
     * position.
     */
    private List<StopRecodeInfoNew> mDatas;
    public RecordParkLotRefreshAdapterNewSub(Context context, List<StopRecodeInfoNew> datas) {
        super(context, datas);
        this.mDatas=datas;
    }
    @Override
    public void conver(ViewHolderBee holder, StopRecodeInfoNew entity, final int position) {
        holder.setText(R.id.record_place, TextUtils.isEmpty(entity.parkingarea) ? "" : entity.parkingarea);
        holder.setText(R.id.record_car_plate, TextUtils.isEmpty(entity.carplate) ? "" : entity.carplate);
        holder.setText(R.id.record_bill_duration,StringsUtil.calcuAcTimeLength(entity.duration));
        // The record_amount view receives the exit time, and record_status receives the formatted
        // paid amount.
        holder.setText(R.id.record_amount, DateDeserializer.longDateToStr2(entity.outtime));
        holder.setText(R.id.record_status, "￥"+ MathsUtil.formatMoneyData(entity.actualpay));
        holder.setText(R.id.record_bill_driveintime,DateDeserializer.longDateToStr2(entity.intime));
        holder.setTextVisible(R.id.record_date, false);
        holder.getView(R.id.btn_record_del).setOnClickListener(v -> {
            // Without a listener the tap does nothing and the swipe menu stays open.
            if (mOnSwipeListener!=null){
                mOnSwipeListener.onDel(position);
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache!=null) {
                    viewCache.smoothClose();
                }
            }
        });
        holder.getView(R.id.tv_swipe_cover).setOnClickListener(v -> {
            // Reads the list at the position captured when the row was bound.
            StopRecodeInfoNew entityMy = mDatas.get(position);
            RecordRoadDetailActivity.to(getContext(),entityMy);
        });
    }
}
