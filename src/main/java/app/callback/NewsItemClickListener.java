/*
 * Opens a tapped news item in the HTML page screen. It passes the item's title, its detail URL and
 * an image URL made by prefixing the item's url with UrlBuilder's image base URL.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.NewsActivity;
import com.lanlatro.epark.pub.nanjing.model.NewsModel;

import app.dialog.Navigator;
import app.util.UrlBuilder;

import app.widget.recycler.adapter.RecyclerAdapter;

/**
 * 新闻item点击事件
 */

public class NewsItemClickListener implements RecyclerAdapter.OnItemClickListener {

    public final NewsActivity activity;

    public NewsItemClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position, Object o) {
        // The adapter's item object is cast directly, so every item in that list must be a
        // NewsModel.
        NewsModel model = ((NewsModel) o);
        Navigator.getInstance();
        Navigator.openHtmlTag(activity.context, model.getTitle(), model.getDetailurl(), UrlBuilder.getImageBaseUrl() + model.getUrl());
    }
}
