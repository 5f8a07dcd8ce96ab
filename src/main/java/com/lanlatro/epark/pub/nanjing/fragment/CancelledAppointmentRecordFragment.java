/*
 * Shows appointment records for one visit state in a refreshable list. newInstance stores the
 * state in the arguments, onAttach copies it into visitState, and loadData passes it to
 * ParkVisitHistoryModel. The results reach the list through CancelledAppointmentRecordCallback.
 * bindViewHolder then fills each card from an AppointmentRecordModel and writes an empty string
 * wherever a value is null or empty.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.AppointmentRecordModel;
import com.lanlatro.epark.pub.nanjing.model.ParkVisitHistoryModel;

import app.ui.listener.CancelledAppointmentRecordCallback;

import app.util2.StringUtils;

import app.date.DateUtils;

import app.recyclerview.holder.CardViewHolder;

import foundation.base.fragment.BaseRefreshFragment;

public class CancelledAppointmentRecordFragment extends BaseRefreshFragment<AppointmentRecordModel> {

    /**
     * Set in onAttach from the arguments; it stays null when the fragment has no arguments, and
     * that null is then passed to the query.
     */
    public String visitState;

    public static Fragment newInstance(String visitState){
        Fragment fragment=new CancelledAppointmentRecordFragment();
        Bundle bundle=new Bundle();
        bundle.putString("visitState",visitState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int i) {
        // Every row uses item_appointment_record2; the view type argument i is ignored.
        return new CardViewHolder(inflate2(R.layout.item_appointment_record2));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getArguments()!=null){
            visitState=getArguments().getString("visitState");

        }
    }

    @Override
    public void loadData() {
        // A new model and callback are built on every load, so no request state carries over
        // between refreshes.
        new ParkVisitHistoryModel(new CancelledAppointmentRecordCallback(this)).queryParkVisitHistoryList(visitState);

    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int vType, Object o) {
        // The casts assume the list holds only AppointmentRecordModel items and the holder is the
        // CardViewHolder from createViewHolder; anything else throws ClassCastException.
        AppointmentRecordModel appointmentRecordModel=(AppointmentRecordModel)o;
        CardViewHolder cardViewHolder=(CardViewHolder)holder;
        TextView tvCarNo=(TextView)cardViewHolder.getView(R.id.tvCarNo);//车牌
        TextView tvCarType=(TextView)cardViewHolder.getView(R.id.tvCarType);//预约类型
        TextView tvParkName=(TextView)cardViewHolder.getView(R.id.tvParkName);//停车场名
        TextView tvQuXiaotime=(TextView)cardViewHolder.getView(R.id.tvQuXiaotime);//取消时间
        TextView tvCarInDate=(TextView)cardViewHolder.getView(R.id.tvCarInDate);//有效期始的日期
        TextView tvCarIntime=(TextView)cardViewHolder.getView(R.id.tvCarIntime);//有效期始的时间
        TextView tvCarOutDate=(TextView)cardViewHolder.getView(R.id.tvCarOutDate);//有效期至的日期
        TextView tvCarOuttime=(TextView)cardViewHolder.getView(R.id.tvCarOuttime);//有效期至的时间

        // Each else branch resets the text because row views are recycled; skipping it would leave
        // the previous record's value on the card.
        if(!StringUtils.isNullOrEmpty(appointmentRecordModel.getCarId())){
            tvCarNo.setText(appointmentRecordModel.getCarId());  //车牌号
        }else{
            tvCarNo.setText("");
        }

        if(!StringUtils.isNullOrEmpty(appointmentRecordModel.getName())){
            tvParkName.setText(appointmentRecordModel.getName()); //停车场名称
        }else{
            tvParkName.setText("");
        }

        if(!StringUtils.isNullOrEmpty(appointmentRecordModel.getCarType())){
            tvCarType.setText(appointmentRecordModel.getCarType());//预约类型
        }else{
            tvCarType.setText("");
        }

        // Only the cancel time is shown as one full date-time string; the visit start and end are
        // each split into a date view and a time view.
        if(!StringUtils.isNullOrEmpty(appointmentRecordModel.getCancelTime())) {
            tvQuXiaotime.setText(DateUtils.convertDateFormat(appointmentRecordModel.getCancelTime(), "yyyy-MM-dd HH:mm:ss"));//取消时间
        }else{
            tvQuXiaotime.setText("");
        }

        if(!StringUtils.isNullOrEmpty(appointmentRecordModel.getVisitTimeStart())) {
            tvCarInDate.setText(DateUtils.convertDateFormat(appointmentRecordModel.getVisitTimeStart(), "yyyy-MM-dd"));//日期
        }else{
            tvCarInDate.setText("");
        }

        // The same start value is formatted twice, once with a date-only pattern and once with a
        // time-only pattern, so both views are blank together when it is missing.
        if(!StringUtils.isNullOrEmpty(appointmentRecordModel.getVisitTimeStart())) {
            tvCarIntime.setText(DateUtils.convertDateFormat(appointmentRecordModel.getVisitTimeStart(), "HH:mm:ss"));    //开始时间
        }else{
            tvCarIntime.setText("");
        }

        if(!StringUtils.isNullOrEmpty(appointmentRecordModel.getVisitTimeEnd())) {
            tvCarOutDate.setText(DateUtils.convertDateFormat(appointmentRecordModel.getVisitTimeEnd(), "yyyy-MM-dd")); //结束日期
        }else{
            tvCarOutDate.setText("");
        }

        if(!StringUtils.isNullOrEmpty(appointmentRecordModel.getVisitTimeEnd())) {
            tvCarOuttime.setText(DateUtils.convertDateFormat(appointmentRecordModel.getVisitTimeEnd(), "HH:mm:ss"));
        }else{
            tvCarOuttime.setText("");
        }




    }
}
