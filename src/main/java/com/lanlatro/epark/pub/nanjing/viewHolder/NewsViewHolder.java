/*
 * Binds one news row, filling a title, a source line and a photo from a NewsModel. The views are
 * looked up once in the constructor, and setData fills them for each item bound to the row.
 */
package com.lanlatro.epark.pub.nanjing.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.NewsModel;

import foundation.imageloder.GlideImageLoader;
import app.util2.StringUtils;
import foundation.widget.recyclerView.viewholder.RecycleviewViewHolder;

public class NewsViewHolder extends RecycleviewViewHolder {
    private Context context;
    private TextView tvNewsTitle;
    private TextView tvNewsContent;
    private ImageView ivNewsPhoto;

    public NewsViewHolder(View itemView,Context context) {
        super(itemView);
        this.context=context;
        tvNewsTitle=findViewById(R.id.tvNewsTitle);
        tvNewsContent=findViewById(R.id.tvNewsContent);
        ivNewsPhoto = findViewById(R.id.ivNewsPhoto);
    }

    @Override
    public void setData(Object data) {

        // The adapter must pass a NewsModel here; the cast is not checked.
        NewsModel model = (NewsModel)data;
        if(!StringUtils.isEmpty(model.getTitle())){
            tvNewsTitle.setText(model.getTitle());
        }else {
            // An empty title clears the text so a recycled row does not show the previous item's
            // title.
            tvNewsTitle.setText("");
        }
        if(!StringUtils.isEmpty(model.getSource())){
            tvNewsContent.setText(model.getSource());
        }else{
            tvNewsContent.setText("");
        }
        // A missing URL is replaced with "", and the bundled mipmap image is passed as the
        // loader's second argument.
        GlideImageLoader.create(ivNewsPhoto).loadImage(StringUtils.isEmpty(model.getUrl()) ? "" : model.getUrl(), R.mipmap.parking_home_ninformation_image);
    }
}
