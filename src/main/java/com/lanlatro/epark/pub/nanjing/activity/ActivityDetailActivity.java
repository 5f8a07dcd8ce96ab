/*
 * Displays one promotion handed over by the launching screen: onCreate reads a PromotionsModel
 * extra keyed by that class's simple name and copies its title, creation time, content and image
 * into the views bound in createContentView.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.date.DateUtils;
import app.util2.StringUtils;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.PromotionsModel;

import com.bumptech.glide.Glide;

import foundation.base.activity.BaseActivity;

public class ActivityDetailActivity extends BaseActivity {
	public TextView titleText;
	public TextView dateText;
	public TextView detailText;
	public TextView contentText;
	public ImageView photoView;

	@Override
	public View createContentView() {
		View content = inflateLayout(R.layout.activity_activity_detail);
		titleText = (TextView) content.findViewById(R.id.tvTitle);
		dateText = (TextView) content.findViewById(R.id.tvDate);
		detailText = (TextView) content.findViewById(R.id.tvDetail);
		photoView = (ImageView) content.findViewById(R.id.ivPhoto);
		contentText = (TextView) content.findViewById(R.id.tvContent);
		return content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("活动详情");
		setLeftButton();

		Intent intent = getIntent();
		PromotionsModel model = (PromotionsModel) intent.getSerializableExtra(PromotionsModel.class.getSimpleName());
		// Without the extra every view keeps its layout content; with it, each text view is set to
		// an empty string when its source value is null or empty.
		if (model != null) {
			if(!StringUtils.isNullOrEmpty(model.getTitle())){
				titleText.setText(model.getTitle());
			} else{
				titleText.setText("");
			}
			if(!StringUtils.isNullOrEmpty(model.getTitle())){
				// The detail heading reuses the title with a fixed suffix appended, so it is blank
				// whenever the title is.
				detailText.setText(model.getTitle() + "详情");
			} else{
				detailText.setText("");
			}
			if(!StringUtils.isNullOrEmpty(model.getCreateTime())){
				// The stored creation time is reformatted to month, day and time of day with
				// seconds; the input format it must be in is left to DateUtils.
				String date = DateUtils.convertDateFormat(model.getCreateTime(), "MM月dd日 HH:mm:ss");
				dateText.setText(date);
			} else{
				dateText.setText("");
			}

			if(!StringUtils.isNullOrEmpty(model.getContent())){
				contentText.setText(model.getContent());
			} else{
				contentText.setText("");
			}
			// The photo is loaded only when an image address exists; otherwise photoView is left
			// untouched.
			if(!StringUtils.isNullOrEmpty(model.getSmallImage())){
				Glide.with(context).load(model.getSmallImage()).into(photoView);
			}
		}

	}
}
