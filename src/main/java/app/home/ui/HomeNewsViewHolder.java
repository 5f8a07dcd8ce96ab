/*
 * Backs the latest-news card. initViews binds a vertical RecyclerView with a divider to a
 * NewsAdapter, sends item taps to NewsItemClickListener and sends the more button to
 * MoreNewsClickListener. loadNews requests home data, and its HomeNewsCallback later pushes
 * articles into the adapter through the static accessors.
 */
package app.home.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import app.arrears.ui.NewsAdapter;
import app.ui.decoration.ListDividerDecoration;
import app.recyclerview.holder.CardViewHolder;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.HomeInfoModel;
import com.lanlatro.epark.pub.nanjing.model.NewsModel;

import java.util.ArrayList;

/**
 * Description:最新资讯模块
 */
public class HomeNewsViewHolder extends CardViewHolder {
    public Context context;
    public Button moreButton;
    public RecyclerView newsRecycler;
    public NewsAdapter newsAdapter;
    /**
     * Starts empty and is the list the NewsAdapter is constructed with.
     */
    public ArrayList<NewsModel> news = new ArrayList<>();


    public HomeNewsViewHolder(View root, Context context) {
        super(root);
        this.context = context;
        initViews();
    }

    public static Context getContext(HomeNewsViewHolder holder) {
        return holder.context;
    }

    public static NewsAdapter getNewsAdapter(HomeNewsViewHolder holder) {
        return holder.newsAdapter;
    }

    /**
     * Runs from the constructor, after context is assigned, because the adapter, layout manager
     * and divider are all built from it.
     */
    public final void initViews() {
        moreButton = findView(R.id.btMoreNews);
        newsRecycler = findView(R.id.recyclerView_news);

        newsAdapter = new NewsAdapter(context, news);
        newsAdapter.setOnItemClickListener(new NewsItemClickListener(this));

        LinearLayoutManager newsManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        newsRecycler.setLayoutManager(newsManager);
        newsRecycler.addItemDecoration(new ListDividerDecoration(context, 0));
        newsRecycler.setHasFixedSize(true);
        newsRecycler.setAdapter(newsAdapter);

        moreButton.setOnClickListener(new MoreNewsClickListener(this));
    }


    public void loadNews(Object data) {
        // Null data sends no request, so the adapter keeps its current rows.
        if (data != null) {
            new HomeInfoModel(new HomeNewsCallback(this)).getHomeDefault(context);
        }
    }


}
