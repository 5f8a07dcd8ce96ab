/*
 * Shows a payment result screen: a picture, a main message and a description, with either a normal
 * button area or a countdown area with a confirm button. Styled attributes from List_No_Data are
 * read in initParams, then initView inflates view_pay_result into this LinearLayout and applies
 * them, so every constructor runs the two in that order. setBtnClick switches to the normal area
 * and setCountDownTime to the countdown area through setCountDownVisi, which also toggles the
 * confirm button.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;

/**
 * 支付结果展示视图
 **/
public class PayResultView extends LinearLayout {

	private Button btnEmpty, btnSure;
	/**
	 * Public, but read only once in initView; changing them afterwards does not update the text,
	 * which setContent and setContentDesc do.
	 */
	public String content, contentDesc;
	private boolean diffColor; // 是否有差异颜色
	/**
	 * Image resource ids for three states, each defaulting to blank_no_record; topDistance
	 * defaults to 74dp in pixels, e.g. 148px at a density of 2.0.
	 */
	private int bitmapNoData, bitmapFail, bitmapNoNet, topDistance; // 无数据情况下界面上边框距离顶部
	private TextView descTx;
	private CountdownView countdownView ;
	private View llPayResultNormal,llPayResultCount ;
	private TextView txCountDownTips;
	/**
	 * State codes for setContentState; only FLAG_IMG_TYPE_NO_DATA changes the image there.
	 */
	public final static int FLAG_IMG_TYPE_NO_DATA = 1,
			FLAG_IMG_TYPE_FAIL_DATA = 2, FLAG_IMG_TYPE_NO_NET = 3;
	private ImageView messageImg;
	private TextView contentTx;

	public PayResultView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initParams(context, attrs);
		initView(context);
	}

	public PayResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initParams(context, attrs);
		initView(context);
	}

	public PayResultView(Context context) {
		super(context);
		initParams(context, null);
		initView(context);
	}

	/**
	 * 初始化属性对象
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            属性对象
	 */
	private void initParams(Context context, AttributeSet attrs) {
		// obtainStyledAttributes accepts a null attrs, which is how the one-argument constructor
		// gets every default; the array is recycled at the end and must not be used after.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.List_No_Data);
		bitmapNoData = typedArray.getResourceId(9,
				R.mipmap.blank_no_record);
		bitmapFail = typedArray.getResourceId(8,
				R.mipmap.blank_no_record);
		bitmapNoNet = typedArray.getResourceId(10,
				R.mipmap.blank_no_record);
		content = typedArray.getString(5);
		contentDesc = typedArray.getString(1);
		diffColor = typedArray
				.getBoolean(6, false);
		topDistance = typedArray
				.getDimensionPixelSize(
						7,
						(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74,
								getResources().getDisplayMetrics()));
		typedArray.recycle();
	}

	/**
	 * 初始化视图
	 * 
	 * @param conext
	 *            上下文
	 */
	private void initView(Context conext) {
		LayoutInflater inflater = (LayoutInflater) conext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_pay_result, this);
		messageImg = (ImageView) findViewById(R.id.no_data_img);
		contentTx = (TextView) findViewById(R.id.no_data_content);
		descTx = (TextView) findViewById(R.id.no_data_desc);
		btnEmpty = (Button) findViewById(R.id.btn_empty_submit);
		countdownView = (CountdownView)findViewById(R.id.cv_countdown_pay_result);
		llPayResultCount = findViewById(R.id.ll_pay_result_count_down);
		llPayResultNormal = findViewById(R.id.ll_pay_result_normal) ;
		txCountDownTips = (TextView)findViewById(R.id.tx_content_friend);

		// Skips setImageResource when the resolved id is 0.
		if (bitmapNoData != 0)
			messageImg.setImageResource(bitmapNoData);
		// Null or empty attribute strings become empty text.
		contentTx.setText(TextUtils.isEmpty(content) ? "" : content);
		descTx.setText(TextUtils.isEmpty(contentDesc) ? "" : contentDesc);
		if (diffColor)
			contentTx.setTextColor(getResources().getColor(
					R.color.main_content_color));
		btnSure =  (Button)findViewById(R.id.btn_pay_resutl_submit);
		
	}

	/**
	 * 
	 * @param content
	 *            提示内容
	 */
	public void setContent(String content) {
		contentTx.setText(content);
	}

	/**
	 * @param desc
	 *            提示描述
	 */
	public void setContentDesc(String desc) {
		descTx.setText(desc);
	}

	/**
	 * 设置图片
	 *
	 */
	public void setImg(int rid) {
		messageImg.setImageResource(rid);
	}

	/**
	 * 设置按钮点击事件
	 *  content
	 * @param listener
	 */
	public void setBtnClick(String content , final OnClickListener listener) {
		// Switches to the normal area first, which also hides btnSure; call setBtnSureClick
		// afterwards if both buttons should show.
		setCountDownVisi(false);
		if (!TextUtils.isEmpty(content)){
			btnEmpty.setText(content);
		}
		if (btnEmpty == null)
			return;
		btnEmpty.setVisibility(View.VISIBLE);
		// A null listener keeps whatever listener the button already had.
		if (listener != null) {
			btnEmpty.setOnClickListener(listener);
		}
	}
	/** 设置正常点击返回按钮*/
	public void setBtnSureClick(String name , final OnClickListener listener){
		if (!TextUtils.isEmpty(name) ){
			btnSure.setText(name);
		}
		btnSure.setVisibility(View.VISIBLE);
		if (listener != null){
			btnSure.setOnClickListener(listener);
		}
	}

	/**
	 * 设置当前状态
	 * 
	 * @param state
	 *            处于何种状态
	 * @param strTip
	 *            提示信息
	 */
	public void setContentState(int state, String strTip) {
		contentTx.setText(strTip);
		// Text is always replaced; the image changes only for FLAG_IMG_TYPE_NO_DATA, other states
		// keep the current image.
		switch (state) {
		case FLAG_IMG_TYPE_NO_DATA:
			messageImg.setImageResource(bitmapNoData);
			break;
		}
	}

	public void setCountDownTime(long time  , CountdownView.OnCountdownEndListener listener) {
		setCountDownVisi(true);
		// Stopping before start restarts from the full time even if a countdown is already
		// running; the end listener is attached after start.
		countdownView.stop();
		countdownView.start(time);
		countdownView.setOnCountdownEndListener(listener);
	}

	private void setCountDownVisi(boolean isCountDown){
		// true shows btnSure and the countdown area and hides the normal area; false does the
		// reverse and hides btnSure.
		btnSure.setVisibility(isCountDown ? View.VISIBLE : View.GONE);
		llPayResultCount.setVisibility(isCountDown ? View.VISIBLE : View.GONE);
		llPayResultNormal.setVisibility(isCountDown ? View.GONE : View.VISIBLE);
	}
	public void setCountDownContent(String tips){
		// Empty tips leave the previous countdown text.
		if (!TextUtils.isEmpty(tips)){
			txCountDownTips.setText(tips);
		}
	}
}
