/*
 * Shows a list of promotions on cards, each with a title, date, content and image. fetchData asks
 * PromotionListModel for the list through a PromotionsCallback bound to this activity. The base
 * class then calls createViewHolder and onBindItem for each row. onCreate sets the title, the
 * empty-state views and the row click listener.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.PromotionListModel;
import com.lanlatro.epark.pub.nanjing.model.PromotionsModel;

import app.image.ImageLoader;
import app.callback.PromotionClickListener;
import app.callback.PromotionsCallback;

import app.util2.StringUtils;

import app.date.DateUtils;

import app.recyclerview.holder.CardViewHolder;

import foundation.base.activity.BaseRecyclerViewActivity;

public class YhhdActivity extends BaseRecyclerViewActivity<PromotionsModel> {

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int itemType, Object item) {
        PromotionsModel promotionsModel = (PromotionsModel) item;
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        TextView tvDate = (TextView) cardViewHolder.getView(R.id.tvDate);
        ImageView ivPhoto = (ImageView) cardViewHolder.getView(R.id.ivPhoto);
        TextView tvTitle = (TextView) cardViewHolder.getView(R.id.tvTitle);
        TextView tvContent = (TextView) cardViewHolder.getView(R.id.tvContent);
        if (!StringUtils.isNullOrEmpty(promotionsModel.getTitle())) {
            tvTitle.setText(promotionsModel.getTitle());
        } else {
            tvTitle.setText("");
        }
        if (!StringUtils.isNullOrEmpty(promotionsModel.getCreateTime())) {
            // Reformats the date to month and day only, as in 03月15日; the pattern has no year or
            // time.
            tvDate.setText(DateUtils.convertDateFormat(promotionsModel.getCreateTime(), "MM月dd日"));
        } else {
            tvDate.setText("");
        }
        if (!StringUtils.isNullOrEmpty(promotionsModel.getContent())) {
            tvContent.setText(promotionsModel.getContent());
        } else {
            tvContent.setText("");
        }
        // The image is loaded only when a URL is present. Otherwise a load still running for the
        // previous item is cancelled and ivPhoto is cleared.
        if (!StringUtils.isNullOrEmpty(promotionsModel.getSmallImage())) {
            ImageLoader.with(context).load(promotionsModel.getSmallImage()).into(ivPhoto);
        } else {
            Glide.clear(ivPhoto);
            ivPhoto.setImageDrawable(null);
        }


    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int itemType) {
        View view = inflateLayout(R.layout.item_activity_list);
        return new CardViewHolder(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("优惠活动专栏");
        setLeftButton();
        // Sets up the base class's empty-state views with the no-message icon as background and
        // 暂无数据 as the message.
        emptyRetryView.setBackground(context.getDrawable(R.mipmap.icon_no_msg));
        emptyMessageView.setText("暂无数据");
        // Row taps go to PromotionClickListener, which is given this activity.
        adapter.setOnItemClickListener(new PromotionClickListener(this));
    }

    @Override
    public void fetchData() {
        new PromotionListModel(new PromotionsCallback(this)).promotions(context);
    }
}
