/*
 * Opens a tapped news row in the web page view through Navigator, using the context of the
 * HomeNewsViewHolder.
 */
package app.home.ui;

import android.view.View;

import app.dialog.Navigator;
import app.widget.recycler.adapter.RecyclerAdapter;

import com.lanlatro.epark.pub.nanjing.model.NewsModel;

public class NewsItemClickListener implements RecyclerAdapter.OnItemClickListener {
    public final HomeNewsViewHolder holder;

    public NewsItemClickListener(HomeNewsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {
        // The row data must be a NewsModel; its title, detail URL and url are passed in that
        // order.
        NewsModel newsModel = (NewsModel) data;
        Navigator.getInstance().openHtmlTag(HomeNewsViewHolder.getContext(holder), newsModel.getTitle(), newsModel.getDetailurl(), newsModel.getUrl());

    }
}
