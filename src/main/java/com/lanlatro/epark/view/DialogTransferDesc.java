/*
 * Shows a description in a dialog pinned to the bottom of the screen at the given pixel width;
 * tapping the close view or touching outside dismisses it. Before display the text gets color,
 * bold and underline spans whose offsets come from the lengths of the descs entries, so desc is
 * expected to start with those entries joined in order.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.lanlatro.epark.R;

/**
 * @desc 转账说明
 */
public class DialogTransferDesc extends Dialog implements OnItemClickListener,OnClickListener {

	private int width;
	private TextView tv_pop_costdetail;
	private TextView tv_close_benth;
	private String desc;
	private String[] descs = {
			"1.注册成功满15天后，用户方可办理转账申请，如需注销用户，请到道交中心官网（road.example）或辖区窗口办理；\n",
			"2. 转账到人民停车账户及建设银行免手续费，转账到其他银行手续费由用户承担；\n",
			"3. 每人每个自然月限办理转账两次，每个自然年限办理三次，每月限额2000元，每年限额6000元；\n",
			"4. 用户提交的身份证号、银行卡号及开户姓名必须真实、一致；\n",
			"5. 转账申请成功之日起，停车账户余额将于7-15个工作日内完成退费；\n",
			"6. 因用户提交的相关转账退费信息不真实、有误，导致无法完成退费的，责任由用户承担；\n",
			"7.如有疑问请致电90000。",
			};

	public DialogTransferDesc(Context context, int theme) {
		super(context, theme);
	}

	public DialogTransferDesc(Context context,int width, int height,String desc) {
		super(context);
		this.width=width;
		this.desc=desc;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_transfer_desc);

		Window dialogWindow = getWindow();
		// Adds 20 raw pixels of padding below the content, keeping it off the bottom edge.
		dialogWindow.getDecorView().setPadding(0, 0, 0, 20);
		// dialog 位于底部
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width=width;
		dialogWindow.setAttributes(p);

		// 点击屏幕任意处取消Dialog
		setCanceledOnTouchOutside(true);
		tv_pop_costdetail = (TextView) this
				.findViewById(R.id.tv_pop_costdetail);
		tv_close_benth = (TextView) findViewById(R.id.tv_close_benth);
		tv_close_benth.setOnClickListener(this);
		setTvPopText();
		
	}

	/**
	 * Forwards the position to itemClick and dismisses, but only when a callback is set.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(itemClick!=null){
			itemClick.onBankItemClick(position);
			dismiss();
		}
		
	}
	
	public interface OnCustomDialogListener{
		public void back(String name);
	}
	
	public ItemClick itemClick;
	public interface ItemClick{
		public void onBankItemClick(int position);
	}

	/**
	 * Registered only on the close view, so any click here just dismisses.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
	}

	/**
	 * Offsets count from the start of desc: item 2 begins at descs[0].length() and item 3 at
	 * descs[0].length() + descs[1].length(); if desc is shorter than an end offset, setSpan throws
	 * IndexOutOfBoundsException.
	 */
	private void setTvPopText() {
		SpannableStringBuilder style = new SpannableStringBuilder(desc);

		// Starts 22 characters before the end of item 1 and spans 12, which in descs[0] is exactly
		// the text inside the full-width parentheses; the last 10 characters, from the closing
		// parenthesis through the newline, stay plain.
		style.setSpan(new ForegroundColorSpan(Color.BLUE), descs[0].length()-22,
				descs[0].length()-22+12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
//		设置部分下划线
		style.setSpan(new UnderlineSpan(), descs[0].length()-22,
				descs[0].length()-22+12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// Bold runs from one character past the start of item 2, leaving its leading digit plain,
		// to the end of item 2.
		style.setSpan(new StyleSpan(Typeface.BOLD), descs[0].length() + 1,descs[0].length()+ descs[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Orange starts 3 characters into item 2, skipping its "2. " prefix.
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#FD761D")), descs[0].length()+ 3,
				descs[0].length()+ descs[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#FD761D")), descs[0].length()+ 3,
				descs[0].length()+ descs[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Item 3 is bold and black from 2 characters in, skipping its "3." prefix, to its end.
		style.setSpan(new StyleSpan(Typeface.BOLD),descs[0].length()+ descs[1].length() +2,
				descs[0].length()+ descs[1].length()+descs[2].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),descs[0].length()+ descs[1].length() +2,
				descs[0].length()+ descs[1].length()+descs[2].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Underlines 8 characters of item 2, from offset 12 up to offset 20.
		style.setSpan(new UnderlineSpan(), descs[0].length()+12,
				descs[0].length()+ 11+9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// Underlines the 12 characters of item 2 that end just before its closing semicolon and
		// newline.
		style.setSpan(new UnderlineSpan(), descs[0].length()+descs[1].length()-14,
				descs[0].length()+ descs[1].length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
		tv_pop_costdetail.setText(style);
	}

}
