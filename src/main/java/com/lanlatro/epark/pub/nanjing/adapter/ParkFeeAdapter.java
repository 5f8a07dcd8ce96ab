/*
 * Shows BaseParkDataModel items in a RecyclerView, one item_parkfee row per item. Each row is
 * bound through ParkFeeViewHolder, which is built with the base adapter's mContext.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BaseParkDataModel;
import com.lanlatro.epark.pub.nanjing.viewHolder.ParkFeeViewHolder;

import foundation.widget.recyclerView.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

public class ParkFeeAdapter extends BaseRecyclerViewAdapter {


    public ParkFeeAdapter(Context mContext, ArrayList<BaseParkDataModel> mList) {
        super(mContext, mList);
    }

    /**
     * The cast always holds, because onCreateViewHolder creates only ParkFeeViewHolder, whatever
     * the viewType.
     */
    @Override
    public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
        ((ParkFeeViewHolder) holder).setData(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflateItemView(R.layout.item_parkfee, parent);

        return new ParkFeeViewHolder(view, mContext);
    }
}
