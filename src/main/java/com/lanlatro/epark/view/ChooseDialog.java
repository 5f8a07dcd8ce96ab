/*
 * Choice dialog built from the dialog_choosetime layout: three selectable rows and a dismiss
 * button, always using the CustomProgressDialog style. setButtonOnClickListener gives all four
 * views one shared listener, and setBackGround marks one row's image as selected and the other two
 * as not. Both methods look up views that exist only after onCreate has set the content view, so
 * they must be called after the dialog has been created or shown; before that the lookups return
 * null. Releasing the back key is consumed so it cannot close the dialog.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;

/**
 * 选择对话框
 * 
 */
public class ChooseDialog extends Dialog {
	Context context;

	public ChooseDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		this.context = context;
	}

	/**
	 * The theme argument is ignored; this applies the same style as the one-argument constructor.
	 */
	public ChooseDialog(Context context, int theme) {
		super(context, R.style.CustomProgressDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choosetime);
	}

	/**
	 * 对话框按钮监听事件
	 * 
	 * @param onClickListener
	 */
	public void setButtonOnClickListener(View.OnClickListener onClickListener) {
		Button chose_dis = (Button) findViewById(R.id.chose_dis);
		RelativeLayout chose_one = (RelativeLayout) findViewById(R.id.chose_one);
		RelativeLayout chose_two = (RelativeLayout) findViewById(R.id.chose_two);
		RelativeLayout chose_three = (RelativeLayout) findViewById(R.id.chose_three);
		chose_one.setOnClickListener(onClickListener);
		chose_two.setOnClickListener(onClickListener);
		chose_three.setOnClickListener(onClickListener);
		chose_dis.setOnClickListener(onClickListener);
	}

	/**
	 * 设置选择的背景
	 * 
	 * @param id
	 */
	public void setBackGround(int id) {
		ImageView img1 = (ImageView) findViewById(R.id.chose_img1);
		ImageView img2 = (ImageView) findViewById(R.id.chose_img2);
		ImageView img3 = (ImageView) findViewById(R.id.chose_img3);
		// Any id other than chose_one or chose_two, including the dismiss button's id, selects the
		// third image; each call leaves exactly one image selected.
		if (id == R.id.chose_one) {
			img1.setImageResource(R.drawable.select_chose);
			img2.setImageResource(R.drawable.noselect_chose);
			img3.setImageResource(R.drawable.noselect_chose);
		} else if (id == R.id.chose_two) {
			img1.setImageResource(R.drawable.noselect_chose);
			img2.setImageResource(R.drawable.select_chose);
			img3.setImageResource(R.drawable.noselect_chose);
		} else {
			img1.setImageResource(R.drawable.noselect_chose);
			img2.setImageResource(R.drawable.noselect_chose);
			img3.setImageResource(R.drawable.select_chose);
		}
	}

	/**
	 * Returning true for the back key's release keeps it from reaching Dialog's default handling,
	 * so back does not cancel the dialog; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		default:
			return super.onKeyUp(keyCode, event);
		}

	}

}
