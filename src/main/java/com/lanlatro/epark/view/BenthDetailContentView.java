/*
 * Compound view that inflates a time-and-content layout into itself and fills its two text views
 * through setters that show null or empty input as an empty string.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

/**
 * 推送消息详情内容页面
 *
 */
public class BenthDetailContentView extends FrameLayout {
	private TextView mTvTime,mTvContent;
	public BenthDetailContentView(Context context) {
		this(context,null);
	}
	
	public BenthDetailContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this view as root attaches the layout's children directly, which is why
		// the findViewById calls below find them.
		View.inflate(context, R.layout.benth_detail_content, this);
		
		mTvTime = (TextView) findViewById(R.id.item_content_time);
		mTvContent = (TextView) findViewById(R.id.item_contnet_content);
	}
	
	public void setTvTime(String time){
		mTvTime.setText(TextUtils.isEmpty(time)?"":time);
	}
	
	public void setTvContent(String content){
		mTvContent.setText(TextUtils.isEmpty(content)?"":content);
	}

}
