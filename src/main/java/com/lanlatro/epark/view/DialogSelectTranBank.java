/*
 * Shows bank names from an adapter the caller supplies, in a centered dialog of the given pixel
 * width and height; tapping a row reports its position to the ItemClick callback and closes the
 * dialog, and touching outside cancels it.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanlatro.epark.R;

/**
 * @desc 转账银行列表
 */
public class DialogSelectTranBank extends Dialog implements OnItemClickListener {

	private ListView listView;
	ArrayAdapter<String> bankAdapter;
	private int width;
	private int height;

	/**
	 * Leaves the adapter and callback null, so the list shows no rows and clicks do nothing.
	 */
	public DialogSelectTranBank(Context context, int theme) {
		super(context, theme);
	}

	public DialogSelectTranBank(Context context, ArrayAdapter<String> bankAdapter,int width,int height,ItemClick itemClick) {
		super(context);
		this.bankAdapter = bankAdapter;
		this.width=width;
		this.height=height;
		this.itemClick=itemClick;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_transfer_bank);

		Window dialogWindow = getWindow();
		// Adds 20 raw pixels of padding on the left and right of the window's decor view.
		dialogWindow.getDecorView().setPadding(20, 0, 20, 0);
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.height = height;
		p.width=width;
		dialogWindow.setAttributes(p);

		// 点击屏幕任意处取消Dialog
		setCanceledOnTouchOutside(true);
		listView = (ListView) this
				.findViewById(R.id.bank_listview_select2);
		listView.setAdapter(bankAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With no callback a click does nothing and the dialog stays open.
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

}
