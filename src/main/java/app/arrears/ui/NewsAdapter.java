/*
 * Recycler adapter that shows NewsModel items, each inflated from item_news and held by a
 * NewsViewHolder. onBind hands each item's object to the holder's bindData, which fills the row.
 */
package app.arrears.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.NewsModel;

import java.util.ArrayList;

import app.home.ui.NewsViewHolder;
import app.widget.recycler.adapter.RecyclerAdapter;

public class NewsAdapter extends RecyclerAdapter<NewsModel> {

	public NewsAdapter(Context context, ArrayList<NewsModel> datas) {
		super(context, datas);
	}
	
	@Override
	public void onBind(RecyclerView.ViewHolder holder, int position, int state,
			Object o) {
		// The cast holds because onCreateViewHolder only ever creates NewsViewHolder.
		NewsViewHolder vh=(NewsViewHolder)holder;
		vh.bindData(o);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	    View convertView = inflate(R.layout.item_news,parent);
		return new NewsViewHolder(convertView,mContext);
	}



}
