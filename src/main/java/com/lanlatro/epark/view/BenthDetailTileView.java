/*
 * Compound view that inflates a title layout into itself and fills its content, time and extra
 * text views through setters, each of which shows null or empty input as an empty string.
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
 * 推送消息详情标题页面
 *
 */
public class BenthDetailTileView extends FrameLayout {

	private TextView mTvTime,mTvOther,mTvContent;
	
	public BenthDetailTileView(Context context) {
		this(context,null);
	}
	
	public BenthDetailTileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.benth_detail_title, this);
		
		mTvContent = (TextView) findViewById(R.id.item_title_content);
		mTvTime = (TextView) findViewById(R.id.item_title_time);
		mTvOther = (TextView) findViewById(R.id.item_title_other);
	}
	
	public void setTvTime(String time){
		mTvTime.setText(TextUtils.isEmpty(time)?"":time);
	}
	
	public void setTvContent(String content){
		mTvContent.setText(TextUtils.isEmpty(content)?"":content);
	}
	
	/**
	 * Empty input also hides the extra text view while keeping its space; a later non-empty value
	 * sets the text but does not change the visibility back.
	 */
	public void setTvOther(String str){
		if(!TextUtils.isEmpty(str)){
			mTvOther.setText(str);
		}else{
			mTvOther.setText("");
			mTvOther.setVisibility(View.INVISIBLE);
		}
	}
	
}
