/*
 * Lists point-transaction records one page at a time from the server. loadData wraps this fragment
 * in a PointRecordsCallback, gives it to BaseModel1 and requests the consume-point list for the
 * next page; results come back through that callback. bindViewHolder shows each record's
 * description, its reformatted trade time and its point amount with a leading plus sign.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.PointModel;

import app.ui.listener.PointRecordsCallback;

import app.util2.StringUtils;

import app.date.DateUtils;

import app.recyclerview.holder.CardViewHolder;

import foundation.base.fragment.BaseRefreshFragment;

public class MyPointFragment extends BaseRefreshFragment<PointModel> {
    /**
     * Set from the arguments bundle in onAttach, and null when the fragment was created without
     * arguments.
     */
    public String expireType;

    public static Fragment newInstance(String expireType) {
        Fragment fragment = new MyPointFragment();
        Bundle bundle = new Bundle();
        bundle.putString("expireType", expireType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the base class has set up recyclerView and paints the list background with
        // the color_ffffff resource.
        recyclerView.setBackgroundColor(activity.getResources().getColor(com.lanlatro.epark.pub.nanjing.R.color.color_ffffff));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            expireType = getArguments().getString("expireType");
        }

    }

    @Override
    public void loadData() {
        PointRecordsCallback callback = new PointRecordsCallback(this);
        // The request takes a one-based page number, so pageIndex is shifted by one. A fresh
        // BaseModel1 and callback are built on every load.
        new BaseModel1(callback).getConsumePointList(pageSize, pageIndex + 1);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int i) {
        return new CardViewHolder(inflate2(R.layout.item_point));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int vType, Object o) {
        PointModel pointModel = (PointModel) o;
        CardViewHolder cardViewHolder = (CardViewHolder) holder;

        TextView tvPointType = (TextView) cardViewHolder.getView(R.id.tvPointType);//积分类型
        TextView tvPointTime = (TextView) cardViewHolder.getView(R.id.tvPointTime);//日期
        TextView tvPoint = (TextView) cardViewHolder.getView(R.id.tvPoint);//积分数量


        if (!StringUtils.isNullOrEmpty(pointModel.getTradeDesc())) {
            tvPointType.setText(pointModel.getTradeDesc());
        } else {
            tvPointType.setText("");
        }
        if (!StringUtils.isNullOrEmpty(pointModel.getTradeTime())) {
            // The raw trade time is reformatted with the pattern yyyy-MM-dd HH:mm:ss before
            // display.
            tvPointTime.setText(DateUtils.convertDateFormat(pointModel.getTradeTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            tvPointTime.setText("");
        }
        // Every amount gets a plus prefix, so a trade point of 20 is shown as +20.
        if (!StringUtils.isNullOrEmpty(pointModel.getTradePoint() + "")) {
            tvPoint.setText("+" + pointModel.getTradePoint());
        } else {
            tvPoint.setText("");
        }
    }
}
