/*
 * Lists news items in a recycler view: fetchData asks a HomeInfoModel for one page through a
 * NewsLoadCallback, and each NewsModel is bound into an item_news_list card with its title, short
 * text, formatted time and image. onCreate sets the title, the back button, the empty-state image
 * and text, and attaches a NewsItemClickListener to the adapter.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.HomeInfoModel;
import com.lanlatro.epark.pub.nanjing.model.NewsModel;

import app.callback.NewsItemClickListener;
import app.callback.NewsLoadCallback;
import app.util.UrlBuilder;
import app.util2.StringUtils;
import app.date.DateUtils;
import app.recyclerview.holder.CardViewHolder;

import app.image.ImageLoader;

import foundation.base.activity.BaseRecyclerViewActivity;

public class NewsActivity extends BaseRecyclerViewActivity<NewsModel> {

    public static Context getActivityContext(NewsActivity activity) {
        return activity.context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("停车资讯");
        setLeftButton();
        // Context.getDrawable with a resource id needs API level 21 or later.
        emptyRetryView.setBackground(context.getDrawable(R.mipmap.icon_no_msg));
        emptyMessageView.setText("暂无数据");
        adapter.setOnItemClickListener(new NewsItemClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int type) {
        return new CardViewHolder(inflateLayout(R.layout.item_news_list));
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int type, Object obj) {
        // Every text view is set on each bind, blank when its field is empty, so a recycled card
        // never keeps the text of a previous item.
        NewsModel item = (NewsModel) obj;
        CardViewHolder h = (CardViewHolder) holder;
        TextView consu_title = (TextView) h.getView(R.id.consu_title);
        TextView consu_context = (TextView) h.getView(R.id.consu_context);
        ImageView consu_img = (ImageView) h.getView(R.id.consu_img);
        TextView consu_time = (TextView) h.getView(R.id.consu_time);
        if (!StringUtils.isNullOrEmpty(item.getTitle())) {
            consu_title.setText(item.getTitle());
        } else {
            consu_title.setText("");
        }
        //时间转化
        if (!StringUtils.isNullOrEmpty(item.getOuttime() + ""))
            consu_time.setText(DateUtils.timestampToDate(item.getOuttime(),"yyyy-MM-dd HH:mm"));
        else consu_time.setText("");
        if (!StringUtils.isNullOrEmpty(item.getShortcontent() + "")) {
            consu_context.setText(item.getShortcontent());
        } else consu_context.setText("");
        // With no image path the url stays empty and the load still runs, with the default
        // information icon passed as the fallback resource; otherwise the path is appended to the
        // image base url.
        String url = "";
        if (!StringUtils.isNullOrEmpty(item.getUrl())) {
            url = UrlBuilder.getImageBaseUrl() + item.getUrl();
        }
        ImageLoader.with(consu_img).load(url, R.mipmap.parking_home_ic_information_default);


    }

    @Override
    public void fetchData() {
        HomeInfoModel newsListModel = new HomeInfoModel(new NewsLoadCallback(this));
        // pageIndex is offset by one, so when pageIndex is 0 the request asks for page 1 with
        // pageSize items.
        newsListModel.getParkingConsultation(context, pageIndex + 1, pageSize);
    }


}
