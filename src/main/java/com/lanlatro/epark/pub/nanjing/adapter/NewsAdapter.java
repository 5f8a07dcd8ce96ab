/*
 * Shows NewsModel items, each in an item_news row that NewsViewHolder binds with the base
 * adapter's mContext. Every row is created with the same layout and holder, whatever the viewType.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.NewsModel;
import com.lanlatro.epark.pub.nanjing.viewHolder.NewsViewHolder;

import foundation.widget.recyclerView.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

public class NewsAdapter extends BaseRecyclerViewAdapter {

    public NewsAdapter(Context context, ArrayList<NewsModel> mList) {
        super(context, mList);
    }

    /**
     * The cast always holds, because onCreateViewHolder creates nothing but NewsViewHolder.
     */
    @Override
    public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
        ((NewsViewHolder) holder).setData(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflateItemView(R.layout.item_news, parent);
        return new NewsViewHolder(view, mContext);
    }
}
