/*
 * Lists appointment records for one visit state in a refreshable list, showing the park, address,
 * plate, actual entrance time, visit window and a duration from DateDiff. The visit state goes
 * through the fragment arguments into visitState and is passed to ParkVisitHistoryModel in
 * loadData. Loaded records come back through EnteredAppointmentRecordCallback, and bindViewHolder
 * draws each one. Null or empty values are shown as empty text rather than skipped.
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

import app.ui.listener.EnteredAppointmentRecordCallback;
import app.util.DateDiff;

import app.util2.StringUtils;
import app.date.DateUtils;
import app.recyclerview.holder.CardViewHolder;

import foundation.base.fragment.BaseRefreshFragment;

/**
 * 预约记录列表
 */

public class EnteredAppointmentRecordFragment extends BaseRefreshFragment<AppointmentRecordModel> {
    /**
     * Public and set only in onAttach, so it reflects the arguments seen at the latest attach.
     */
    public String visitState;

    /**
     * Use this factory so visitState is kept in the arguments across fragment re-creation.
     */
    public static Fragment newInstance(String visitState) {
        Fragment fragment = new EnteredAppointmentRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("visitState",visitState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments visitState stays null and is passed as null to the query.
        if (getArguments() != null) {
            visitState = (getArguments().getString("visitState"));
        }
    }

    @Override
    public void loadData() {
        // The callback gets this fragment, which is how query results find their way back to the
        // list; a fresh callback and model are built for each load.
        EnteredAppointmentRecordCallback recordCallback = new EnteredAppointmentRecordCallback(this);
        ParkVisitHistoryModel visitHistoryModel = new ParkVisitHistoryModel(recordCallback);
        // Same query as MyAppointmentRecordFragment, but the results go to
        // EnteredAppointmentRecordCallback and use the item_appointment_record1 layout.
        visitHistoryModel.queryParkVisitHistoryList(visitState);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int parent) {
        // One layout serves every row; the int argument is not used.
        return new CardViewHolder(inflate2(R.layout.item_appointment_record1));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        // Assumes the item is an AppointmentRecordModel and the holder came from createViewHolder;
        // other types throw ClassCastException.
        AppointmentRecordModel appointmentRecordModel= (AppointmentRecordModel) item;
        CardViewHolder cardViewHolder= (CardViewHolder) holder;
        TextView tvParkName=(TextView) cardViewHolder.getView(R.id.tvParkName);
        TextView tvParkAdress=(TextView) cardViewHolder.getView(R.id.tvParkAdress);
        // tvCarPN is the view with id tvCarNo; the variable and the id differ in name but refer to
        // the same plate view.
        TextView tvCarPN=(TextView) cardViewHolder.getView(R.id.tvCarNo);
        TextView tvReallyInTime=(TextView) cardViewHolder.getView(R.id.tvReallyIntime);
        TextView tvInDate=(TextView) cardViewHolder.getView(R.id.tvCarInDate);
        TextView tvInTime=(TextView) cardViewHolder.getView(R.id.tvCarIntime);
        TextView tvCarParkintTime=(TextView) cardViewHolder.getView(R.id.tvCarParkingTime);
        TextView tvOutDate=(TextView) cardViewHolder.getView(R.id.tvCarOutDate);
        TextView tvOutTime=(TextView) cardViewHolder.getView(R.id.tvCarOuttime);
        // Every else branch writes an empty string because a recycled row would otherwise keep
        // text from an earlier record.
        if (!StringUtils.isNullOrEmpty(appointmentRecordModel.getAddress())) {
            tvParkAdress.setText(appointmentRecordModel.getAddress());
        } else {
            tvParkAdress.setText("");
        }
        if (!StringUtils.isNullOrEmpty(appointmentRecordModel.getCarId())) {
            tvCarPN.setText(appointmentRecordModel.getCarId());
        } else {
            tvCarPN.setText("");
        }
        if(!StringUtils.isNullOrEmpty(appointmentRecordModel.getName())){
            tvParkName.setText(appointmentRecordModel.getName());
        }else {
            tvParkName.setText("");
        }
        // The entrance time has its own check, so a record with visit times but no entrance time
        // still shows its window, with this field empty.
        if (!StringUtils.isNullOrEmpty(appointmentRecordModel.getEntranceTime())) {
            // Entrance time is reformatted to "yyyy-MM-dd HH:mm:ss" by
            // DateUtils.convertDateFormat.
            tvReallyInTime.setText(DateUtils.convertDateFormat(appointmentRecordModel.getEntranceTime(),
                    "yyyy-MM-dd HH:mm:ss"));
        } else {
            tvReallyInTime.setText("");
        }
        // The start time is split across two views: the date part, e.g. "2020-01-02", and the time
        // part, e.g. "08:30:00". The end time is handled the same way below.
        if (!StringUtils.isNullOrEmpty(appointmentRecordModel.getVisitTimeStart())) {
            tvInDate.setText(DateUtils.convertDateFormat(appointmentRecordModel.getVisitTimeStart(),
                    "yyyy-MM-dd"));
        } else {
            tvInDate.setText("");
        }
        // getVisitTimeStart is read again with a time-only pattern, so the two start views are
        // either both blank or both filled.
        if (!StringUtils.isNullOrEmpty(appointmentRecordModel.getVisitTimeStart())) {
            tvInTime.setText(DateUtils.convertDateFormat(appointmentRecordModel.getVisitTimeStart(),
                    "HH:mm:ss"));
        } else {
            tvInTime.setText("");
        }

        if (!StringUtils.isNullOrEmpty(appointmentRecordModel.getVisitTimeEnd())) {
            tvOutDate.setText(DateUtils.convertDateFormat(appointmentRecordModel.getVisitTimeEnd(),
                    "yyyy-MM-dd"));
        } else {
            tvOutDate.setText("");
        }

        if (!StringUtils.isNullOrEmpty(appointmentRecordModel.getVisitTimeEnd())) {
            tvOutTime.setText(DateUtils.convertDateFormat(appointmentRecordModel.getVisitTimeEnd(),
                    "HH:mm:ss"));
        } else {
            tvOutTime.setText("");
        }

        // The parking duration needs both ends. Note that formatEnglish takes the end time first
        // and the start time second; swapping them would change the result.
        if (!StringUtils.isNullOrEmpty(appointmentRecordModel.getVisitTimeEnd())&&!StringUtils.isNullOrEmpty(appointmentRecordModel.getVisitTimeStart())) {
            String englishPrecise = DateDiff.formatEnglish(appointmentRecordModel.getVisitTimeEnd(), appointmentRecordModel.getVisitTimeStart());
            tvCarParkintTime.setText(englishPrecise);
        } else {
            // When either end is missing, the duration is cleared even if the other end is shown
            // above.
            tvCarParkintTime.setText("");
        }
    }
}
