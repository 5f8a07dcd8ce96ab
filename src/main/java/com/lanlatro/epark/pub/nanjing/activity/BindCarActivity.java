/*
 * Lets the user enter a plate number and pick a plate colour, then binds that plate through
 * BaseModel10, with BindCarCallback receiving the result. Plate entry goes through a
 * CarKeyboardView shown inside a KeyboardDialog, which is created lazily and reused. The number
 * view, the keyboard and each of the four radio buttons are wired to separate callback objects
 * that receive this activity.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BaseModel10;
import com.lanlatro.epark.pub.nanjing.ui.CarKeyboardView;
import com.lanlatro.epark.pub.nanjing.ui.GroupCarNumView;

import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.util.KeyboardDialog;

import foundation.base.activity.BaseActivity;

public class BindCarActivity extends BaseActivity {

    public String carNum;
    /**
     * Starts at "1" and is sent as it stands to bindCarnum; the values "3" and "4" trigger the
     * extra check in onClick.
     */
    public String carType = "1";
    public GroupCarNumView carNumView;
    public RadioButton blueRadio;
    public RadioButton greenRadio;
    public RadioButton yellowRadio;
    public RadioButton whiteRadio;
    public Button bindButton;
    //车牌键盘视图
    public CarKeyboardView keyboardView;
    //车牌键盘的Popwindow
    public KeyboardDialog carKeyboardPopup;
    public View rootView;

    @Override
    public View createContentView() {
        View contentView = inflateLayout(R.layout.activity_bindcar);
        carNumView = (GroupCarNumView) contentView.findViewById(R.id.group_car_num);
        blueRadio = (RadioButton) contentView.findViewById(R.id.rbBlue);
        greenRadio = (RadioButton) contentView.findViewById(R.id.rbGreen);
        yellowRadio = (RadioButton) contentView.findViewById(R.id.rbYellow);
        whiteRadio = (RadioButton) contentView.findViewById(R.id.rbWhite);
        bindButton = (Button) contentView.findViewById(R.id.btBindCar);
        return contentView;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btBindCar:
                // This local shadows the carNum field, so the plate is read fresh from the view
                // here and the field is left unchanged.
                String carNum = carNumView.getAllNums();
                // The checks run in order and stop at the first failure. A plate that fails
                // isCarnumberNO is rejected first. A plate that passes isBlueOrYellowCarnumberNO
                // is then rejected when carType is "3" or "4". Only otherwise is the bind request
                // sent.
                if (!Utils.isCarnumberNO(carNum)) {
                    showToast("您输入的车牌不正确");
                } else if (Utils.isBlueOrYellowCarnumberNO(carNum) && carType.equals("3")) {
                    showToast("您选择的车牌类型不正确");
                } else if (Utils.isBlueOrYellowCarnumberNO(carNum) && carType.equals("4")) {
                    showToast("您选择的车牌类型不正确");
                } else {
                    BaseModel10 baseModel = new BaseModel10(new app.callback.BindCarCallback(this));
                    baseModel.bindCarnum(carType, carNum);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("绑定车辆");
        setLeftButton();
        bindButton.setText("绑定车辆");
        bindButton.setOnClickListener(this);
        carNumView.setInitialText("苏", true);
        carNumView.setCarNumClick(new app.callback.KeyboardTypeListener(this));
        blueRadio.setOnCheckedChangeListener(new app.callback.BindCarBluePlateListener(this));
        greenRadio.setOnCheckedChangeListener(new app.callback.BindCarGreenPlateListener(this));
        yellowRadio.setOnCheckedChangeListener(new app.callback.BindCarYellowPlateListener(this));
        whiteRadio.setOnCheckedChangeListener(new app.callback.BindCarWhitePlateListener(this));
    }

    public final void showKeyboard() {
        // The dialog, the keyboard view and rootView are created once and kept, so later calls
        // only show the existing dialog.
        if (carKeyboardPopup == null) {
            carKeyboardPopup = new KeyboardDialog(this);
            carKeyboardPopup.configure(false, false);
            keyboardView = new CarKeyboardView(this);
            rootView = findViewById(R.id.root_view);
            keyboardView.setOnTextItemOnClickListener(new app.callback.BindCarKeyboardListener(this));
        }
        if (!carKeyboardPopup.isShowing()) {
            // 还没有弹出的情况下
            if (!isFinishing()) {
                //弹出前判断当前Activity是否关闭
                carKeyboardPopup.show(keyboardView, rootView, 1.0f);
            }
        }
    }

    /**
     * Copies the current contents of the number view into the carNum field; onClick reads the view
     * directly rather than this field.
     */
    public final void readCarNum() {
        carNum = carNumView.getAllNums();
    }

    public final void hideKeyboard() {
        // Does nothing if showKeyboard has never run, since the dialog is only created there.
        if (carKeyboardPopup != null) {
            carKeyboardPopup.dismiss();
        }
    }

}
