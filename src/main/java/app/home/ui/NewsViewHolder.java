/*
 * Binds a NewsModel to a card row, setting its title, its source text and a photo loaded through
 * ImageLoader.
 */
package app.home.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.NewsModel;

import app.image.ImageLoader;
import app.recyclerview.holder.CardViewHolder;

import app.util2.StringUtils;

public class NewsViewHolder extends CardViewHolder {
	public TextView titleView;
	public TextView sourceView;
	public ImageView photoView;
	public Context context;

	public NewsViewHolder(View v, Context context) {
		super(v);
		this.context = context;
		titleView = (TextView) findView(R.id.tvNewsTitle);
		sourceView = (TextView) findView(R.id.tvNewsContent);
		photoView = (ImageView) findView(R.id.ivNewsPhoto);
	}

	public void bindData(Object data) {
		// The cast throws ClassCastException if data is not a NewsModel.
		NewsModel newsModel = (NewsModel) data;
		// Null or empty fields set empty text explicitly, so a reused holder never keeps the
		// previous item's text.
		if (!StringUtils.isNullOrEmpty(newsModel.getTitle())) {
			titleView.setText(newsModel.getTitle());
		} else {
			titleView.setText("");
		}

		if (!StringUtils.isNullOrEmpty(newsModel.getSource())) {
			sourceView.setText(newsModel.getSource());
		} else {
			sourceView.setText("");
		}

		// A null or empty URL is passed as an empty string, never null, along with the mipmap
		// resource.
		ImageLoader.with(photoView).load(
				StringUtils.isNullOrEmpty(newsModel.getUrl()) ? "" : newsModel.getUrl(),
				R.mipmap.parking_home_ninformation_image);
	}
}
