/*
 * Shows picked image files followed by one add cell at the end. It reaches the rest of the app
 * only through EventCenter: the delete icon on a picture posts CLICK_DEL_IMG with the file and its
 * position, and the add cell posts ADD_PARKING_IMG. The adapter never adds or removes files
 * itself; its contents change only through updateItems. The add cell hides once the list holds
 * maxSize files.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.tool.OnMultiClickListener;

import app.event.EventCenter;

import java.io.File;
import java.util.ArrayList;

public class ImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    ArrayList<File> mList;
    int maxSize;
    /**
     * Type one is a picture cell and type two is the add cell at the end.
     */
    private final static int ITEM_TYPE_ONE = 1;
    private final static int ITEM_TYPE_TWO = 2;


    public ImgAdapter(Context context, int maxSize) {
        this.context = context;
        this.maxSize = maxSize;
        // The adapter owns this list. updateItems copies into it rather than keeping the caller's
        // list.
        mList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void updateItems(ArrayList<File> files) {
        mList.clear();
        mList.addAll(files);
        notifyDataSetChanged();
    }

    /**
     * The last position is always the add cell. With 2 files the count is 3, so position 2 is type
     * two.
     */
    @Override
    public int getItemViewType(int position) {
        //最后一项是添加图片按钮
        if (position + 1 == getItemCount()) {
            return ITEM_TYPE_TWO;
        } else {
            return ITEM_TYPE_ONE;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add cell, so the count is at least 1 even with no files.
        return mList.size() + 1;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sets 25 pixels of top and bottom padding on the RecyclerView itself, and does so again
        // each time a holder is created.
        parent.setPadding(0,25,0,25);
        switch (viewType) {
            case ITEM_TYPE_ONE:
                return new ImgHolder1(inflater.inflate(R.layout.item_parkin_img1, parent, false));
            case ITEM_TYPE_TWO:
                return new ImgHolder2(inflater.inflate(R.layout.item_parkin_img2, parent, false));
            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImgHolder1) {
            bindItemHolder1((ImgHolder1) holder, position);
        } else if (holder instanceof ImgHolder2) {
            bindItemHolder2((ImgHolder2) holder, position);
        }
    }

    private void bindItemHolder1(ImgHolder1 holder, int position) {
        File mfile = mList.get(position);
        // A null or missing file loads nothing into the image view.
        if (mfile != null && mfile.exists()) {
            Glide.with(context).load(mfile).into(holder.imageview1);
        }
        holder.imgdel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Posts the file and position captured at this binding.
                EventCenter.defaultCenter.postNotification("CLICK_DEL_IMG", mfile, position);
            }
        });
    }

    private void bindItemHolder2(ImgHolder2 holder, int position) {
        // With maxSize 3, three files hide the add cell and two files show it. Either way the cell
        // still takes a slot in the count.
        if (listSize() >= maxSize){
            holder.llimageview2.setVisibility(View.GONE);
        }else {
            holder.llimageview2.setVisibility(View.VISIBLE);
        }
        holder.llimageview2.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Posted with a fixed 0 as its argument.
                EventCenter.defaultCenter.postNotification("ADD_PARKING_IMG", 0);
            }
        });
    }

    public int listSize() {
        return mList.size();
    }


    class ImgHolder1 extends RecyclerView.ViewHolder {

        private final ImageView imageview1;
        private final ImageView imgdel;

        public ImgHolder1(View view) {
            super(view);
            imageview1 =view.findViewById(R.id.imageview1);
            imgdel = view.findViewById(R.id.imgdel);
        }
    }

    class ImgHolder2 extends RecyclerView.ViewHolder {

        private final LinearLayout llimageview2;

        public ImgHolder2(View view) {
            super(view);
            llimageview2 =view.findViewById(R.id.ll_imageview2);
        }
    }

}
