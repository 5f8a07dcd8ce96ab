/*
 * Shows feedback photos in a RecyclerView: each item is an image path that Glide loads into the
 * holder's ImageView. setDatas swaps in the caller's list and refreshes all items.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanlatro.epark.pub.nanjing.R;

import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>描述：</b>意见反馈adapter<br>
 */
public class FeedBackImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<String> mList;
    Context context;
    LayoutInflater inflater;
    public FeedBackImgAdapter(Context context){
        this.context = context;
        // Starts with an empty list, so the count is 0 before any data arrives.
        mList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }
    public void setDatas(List<String> list){
        // The list is kept by reference; a null list also yields a count of 0.
        mList = list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every item uses the same layout, so viewType is not read.
            return new ImgHolder(inflater.inflate(R.layout.item_feedback_img,
                    parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder creates only ImgHolder instances.
    ImgHolder viewHolder= (ImgHolder)holder;
        bindItemHolder(viewHolder,position);

    }
    private void bindItemHolder(ImgHolder holder,int position){
        String path= mList.get(position);
        // An empty path skips loading, leaving whatever image a recycled holder already shows.
        if(!StringUtils.isEmpty(path)){
            Glide.with(context).load(path).into(holder.ivFeedBackPhoto);
        }
    }
    class ImgHolder extends RecyclerView.ViewHolder{
        private final ImageView ivFeedBackPhoto;
        public ImgHolder(View itemView) {
            super(itemView);
            // The ImageView is looked up once per holder, so binding does no view search.
            ivFeedBackPhoto = (ImageView) itemView.findViewById(R.id.ivFeedBackPhoto);
        }
    }
}
