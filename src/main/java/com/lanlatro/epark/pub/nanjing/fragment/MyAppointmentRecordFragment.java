/*
 * Shows a refreshable list of appointment records for one visit state. newInstance stores the
 * state in the fragment arguments, onAttach reads it back, and loadData queries the visit history
 * with it. Results go to AppointmentRecordCallback, which holds this fragment. The
 * BaseRefreshFragment overrides make one card layout per row and fill it from an
 * AppointmentRecordModel.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.AppointmentRecordModel;
import com.lanlatro.epark.pub.nanjing.model.ParkVisitHistoryModel;

import app.date.DateUtils;
import app.ui.listener.AppointmentRecordCallback;

import app.util2.StringUtils;
import app.recyclerview.holder.CardViewHolder;

import foundation.base.fragment.BaseRefreshFragment;

/**
 * 预约记录列表
 */

public class MyAppointmentRecordFragment extends BaseRefreshFragment<AppointmentRecordModel> {
    /**
     * Stays null when no arguments were set, and is then passed to the query as null.
     */
    public String visitState;

    /**
     * Keeps the state in the arguments Bundle, so the value survives when the system recreates the
     * fragment.
     */
    public static Fragment newInstance(String visitState) {
        Fragment fragment = new MyAppointmentRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("visitState",visitState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without this guard, a fragment created directly rather than through newInstance would
        // throw on getArguments().getString.
        if (getArguments() != null) {
            visitState = (getArguments().getString("visitState"));
        }
    }

    @Override
    public void loadData() {
        // Each load builds a new callback and model; the result reaches this fragment only through
        // AppointmentRecordCallback.
        AppointmentRecordCallback recordCallback = new AppointmentRecordCallback(this);
        ParkVisitHistoryModel visitHistoryModel = new ParkVisitHistoryModel(recordCallback);
        visitHistoryModel.queryParkVisitHistoryList(visitState);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int parent) {
        return new CardViewHolder(inflate2(R.layout.item_appointment_record));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        // The item must be an AppointmentRecordModel, and the holder must come from
        // createViewHolder, or these casts throw.
        AppointmentRecordModel appointmentRecordModel= (AppointmentRecordModel) item;
        CardViewHolder cardViewHolder= (CardViewHolder) holder;
        TextView tvCarPN=(TextView) cardViewHolder.getView(R.id.tvCarNo);
        LinearLayout llCarType=(LinearLayout) cardViewHolder.getView(R.id.llCarType);
        TextView tvCarType=(TextView) cardViewHolder.getView(R.id.tvCarType);
        TextView tvParkName=(TextView) cardViewHolder.getView(R.id.tvParkName);
        TextView tvInDate=(TextView) cardViewHolder.getView(R.id.tvCarInDate);
        TextView tvInTime=(TextView) cardViewHolder.getView(R.id.tvCarIntime);
        TextView tvOutDate=(TextView) cardViewHolder.getView(R.id.tvCarOutDate);
        TextView tvOuTime=(TextView) cardViewHolder.getView(R.id.tvCarOutTime);
        TextView tvInTimeCountDown=(TextView) cardViewHolder.getView(R.id.tvInTimeCountDown);
        TextView tvParkAdress=(TextView) cardViewHolder.getView(R.id.tvParkAdress);
        ImageView iVNavigation=(ImageView) cardViewHolder.getView(R.id.iVNavigation);
        ImageView ivQcCode=(ImageView) cardViewHolder.getView(R.id.ivQcCode);
        Button qxyy=(Button) cardViewHolder.getView(R.id.btQxyy);
        // Each field is set on both branches, with null or empty values shown as "". This stops a
        // recycled holder from keeping the previous row's text.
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
        if(!StringUtils.isNullOrEmpty(appointmentRecordModel.getCarType())){
            tvCarType.setText(appointmentRecordModel.getCarType());
        }else {
            tvCarType.setText("");
        }
        // Of the looked-up time views only the visit date is filled.
        if(!StringUtils.isNullOrEmpty(appointmentRecordModel.getVisitTimeStart())){
            // Only a non-empty start time is passed to DateUtils and shown in yyyy-MM-dd form.
            tvInDate.setText(DateUtils.convertDateFormat(appointmentRecordModel.getVisitTimeStart(), "yyyy-MM-dd"));
        }else {
            tvInDate.setText("");
        }

    }
}
