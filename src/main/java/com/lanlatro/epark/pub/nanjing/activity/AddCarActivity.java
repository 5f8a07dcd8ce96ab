/*
 * Collects a plate number and plate type for adding a car: the number is entered through a custom
 * keyboard shown in a dialog, and the type through four radio buttons whose listeners receive this
 * activity. On confirm, onClick checks the number against the chosen type, may override the type
 * from the number's own pattern, posts number and type to EventCenter under "ADD_CAR" and closes
 * the screen.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.util.KeyboardDialog;
import app.callback.AddCarKeyboardListener;
import app.callback.AddCarWhitePlateListener;
import app.callback.AddCarBluePlateListener;
import app.callback.AddCarGreenPlateListener;
import app.callback.AddCarYellowPlateListener;
import app.callback.CarKeyboardListener;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.ui.CarKeyboardView;
import com.lanlatro.epark.pub.nanjing.ui.GroupCarNumView;

import app.event.EventCenter;

import foundation.base.activity.BaseActivity;

public class AddCarActivity extends BaseActivity {
	public GroupCarNumView carNumView;
	public RadioButton blueRadio;
	public RadioButton greenRadio;
	public RadioButton yellowRadio;
	public RadioButton whiteRadio;
	public Button confirmButton;
	public String carNumber;
	/**
	 * Type code that is kept unless a radio listener changes it; onClick may still replace it with
	 * "3" or "4" just before posting.
	 */
	public String carType = "1";

	// 车牌键盘处理
	public KeyboardDialog keyboardDialog;
	public View rootView;
	public CarKeyboardView keyboardView;

	@Override
	public View createContentView() {
		View content = inflateLayout(R.layout.activity_bindcar);
		carNumView = (GroupCarNumView) content.findViewById(R.id.group_car_num);
		blueRadio = (RadioButton) content.findViewById(R.id.rbBlue);
		greenRadio = (RadioButton) content.findViewById(R.id.rbGreen);
		yellowRadio = (RadioButton) content.findViewById(R.id.rbYellow);
		whiteRadio = (RadioButton) content.findViewById(R.id.rbWhite);
		confirmButton = (Button) content.findViewById(R.id.btBindCar);
		return content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("添加车辆");
		setLeftButton();
		confirmButton.setText("完成");
		confirmButton.setOnClickListener(this);

		carNumView.setInitialText("苏",true);
		carNumView.setCarNumClick(new AddCarKeyboardListener(this));
		blueRadio.setOnCheckedChangeListener(new AddCarBluePlateListener(this));
		greenRadio.setOnCheckedChangeListener(new AddCarGreenPlateListener(this));
		yellowRadio.setOnCheckedChangeListener(new AddCarYellowPlateListener(this));
		whiteRadio.setOnCheckedChangeListener(new AddCarWhitePlateListener(this));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btBindCar:
			String carNum = carNumView.getAllNums();
			// Each rejection shows a toast and returns before any event is posted, so the screen
			// stays open; a number matching the blue-or-yellow pattern is refused while carType is
			// "3" or "4", e.g. carType "4" with such a number shows the second message.
			if (!Utils.isCarnumberNO(carNum)) {
				showToast("您输入的车牌不正确");
				return;
			} else if (Utils.isBlueOrYellowCarnumberNO(carNum)
					&& carType.equals("3")) {
				showToast("您选择的车牌类型不正确");
				return;
			} else if (Utils.isBlueOrYellowCarnumberNO(carNum)
					&& carType.equals("4")) {
				showToast("您选择的车牌类型不正确");
				return;
			}

			// 执行到这，说明车牌类型已经选择好了
			if (Utils.isGreenCarnumberNO(carNum)) {
				carType = "3";
			}
			// The white check runs after the green one, so a number matching both patterns is
			// posted with "4".
			if (Utils.isWhiteCarnumberNO(carNum)) {
				carType = "4";
			}
			EventCenter.instance.put("ADD_CAR",carNum , carType);
			finish();
			break;
		}
	}

	/**
	 * 读取号牌
	 */
	public final void readCarNumber() {
		carNumber = this.carNumView.getAllNums();
	}

	/**
	 * 显示车牌键盘
	 */
	public final void showCarKeyboard() {
		// The dialog, keyboard view and root view are created on the first call only and reused
		// afterwards; the keyboard's key listener also receives this activity.
		if (keyboardDialog == null) {
			keyboardDialog = new KeyboardDialog(AddCarActivity.this);
			keyboardDialog.configure(false, false);
			keyboardView = new CarKeyboardView(AddCarActivity.this);
			rootView = this.findViewById(R.id.root_view);
			keyboardView.setOnTextItemOnClickListener(new CarKeyboardListener(this));
		}
		if (!keyboardDialog.isShowing()) {
			// Showing is skipped when the dialog is already visible or the activity is finishing.
			if (!this.isFinishing())
				keyboardDialog.show(keyboardView, rootView, 1f);
		}
	}

	/**
	 * 隐藏键盘
	 */
	public final void dismissKeyboard() {
		// Does nothing if the keyboard was never shown, since the dialog is created lazily.
		if (keyboardDialog != null) {
			keyboardDialog.dismiss();
		}
	}

}
