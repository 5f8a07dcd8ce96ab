/*
 * Lets the user enter a plate number and colour and opens ParkingFeeResultActivity with them. It
 * also lists past plates, which can be collapsed to three rows or expanded, and asks for
 * confirmation before deleting one. createContentView binds the views and onCreate wires their
 * listeners, so the views must already be bound when super.onCreate returns. Each onResume reloads
 * the plate history through BaseModel3, using a ParkingFeeQueryCallback that holds this activity.
 * The on-screen plate keyboard is built on first show and then reused. The public static methods
 * take an activity as an argument, so code outside it can read or set its fields and call its
 * helpers.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BaseModel3;
import com.lanlatro.epark.pub.nanjing.ui.CarKeyboardView;
import com.lanlatro.epark.pub.nanjing.ui.GroupCarNumView;

import app.arrears.ui.CarNoAdapter;
import app.callback.ParkingFeeCarKeyboardListener;
import app.callback.DeleteCarplateListener;
import app.callback.DialogCancelListener;
import app.callback.ParkingFeeBluePlateListener;
import app.callback.ParkingFeeGreenPlateListener;
import app.callback.ParkingFeeYellowPlateListener;
import app.callback.ParkingFeeWhitePlateListener;
import app.callback.ParkingFeeKeyboardListener;
import app.callback.ParkingFeeQueryCallback;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.util.KeyboardDialog;
import app.util2.ScreenUtils;
import app.validation.DialogUtils;

import foundation.base.activity.BaseActivity;

import java.util.List;

/**
 * @Description: 停车缴费
 */

public class ParkingFeeActivity extends BaseActivity implements CarNoAdapter.CarNoDeleteListener {
    /**
     * Plate input; its getAllNums() is the plate that gets validated and sent.
     */
    public GroupCarNumView carNumView;
    public RadioButton blueRadio, yellowRadio, greenRadio, whiteRadio;
    public Button parkingFeeButton;
    public LinearLayout historyFeeLayout;//历史记录layout
    public ListView historyListView;
    /**
     * Created with 3 in onCreate, the same row limit the llTotal toggle restores.
     */
    public CarNoAdapter historyAdapter;
    /**
     * Null until set through setHistoryPlates; while it is null or empty, tapping llTotal changes
     * nothing.
     */
    public List<String> historyPlates;
    /**
     * Starts as "1" (blue). The radio listeners change it; the fee button sends the colour forced
     * by the plate format without storing it here.
     */
    public String cardColor = "1";//车牌类型：1蓝 2黄 3 绿 4白
    /**
     * Filled only by readCarNum, which is reached through saveCarNum.
     */
    public String allCarNum;//车牌号
    public LinearLayout totalLayout;
    public ImageView expandIcon;//展开/收起图标

    public CarKeyboardView carKeyboard;//键盘
    /**
     * Null until the first showCarKeyboardView; hideCarKeyboard checks for that.
     */
    public KeyboardDialog carKeyboardPopup;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("停车缴费");
        setLeftButton();
        historyAdapter = new CarNoAdapter(this, 3);
        historyListView.setAdapter(historyAdapter);
        historyAdapter.setDeleteListener(this);
        parkingFeeButton.setOnClickListener(this);
        totalLayout.setOnClickListener(this);
        carNumView.setInitialText("苏", true);
        carNumView.setCarNumClick(new ParkingFeeKeyboardListener(this));
        // Each colour radio gets its own listener object holding this activity; outside this
        // class, cardColor can be changed through setCardColor.
        blueRadio.setOnCheckedChangeListener(new ParkingFeeBluePlateListener(this));
        greenRadio.setOnCheckedChangeListener(new ParkingFeeGreenPlateListener(this));
        yellowRadio.setOnCheckedChangeListener(new ParkingFeeYellowPlateListener(this));
        whiteRadio.setOnCheckedChangeListener(new ParkingFeeWhitePlateListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the reload runs on every resume, the list refreshes again after the user returns
        // from the result page.
        requestSearchHistory();
    }

    public final void requestSearchHistory() {
        new BaseModel3(new ParkingFeeQueryCallback(this)).getSearchHistoryCarplate(context);
    }

    @Override
    public View createContentView() {
        View view = inflateLayout(R.layout.activity_parking_fee2);
        carNumView = (GroupCarNumView) view.findViewById(R.id.group_car_num);
        blueRadio = (RadioButton) view.findViewById(R.id.rbBlue);
        greenRadio = (RadioButton) view.findViewById(R.id.rbGreen);
        yellowRadio = (RadioButton) view.findViewById(R.id.rbYellow);
        whiteRadio = (RadioButton) view.findViewById(R.id.rbWhite);
        parkingFeeButton = (Button) view.findViewById(R.id.btParkingFee);
        historyFeeLayout = (LinearLayout) view.findViewById(R.id.llHistoryFee);
        historyListView = (ListView) view.findViewById(R.id.listView);
        totalLayout = (LinearLayout) view.findViewById(R.id.llTotal);
        expandIcon = (ImageView) view.findViewById(R.id.ivSelect);
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btParkingFee:
                String allPlate = carNumView.getAllNums();
                // Checks run in order, and the first failure shows its toast and stops. An invalid
                // plate is rejected first; a blue-or-yellow-format plate with green ("3") or white
                // ("4") selected is rejected next.
                if (!Utils.isCarnumberNO(allPlate)) {
                    showToast("您输入的车牌不正确");
                    return;
                }
                if (Utils.isBlueOrYellowCarnumberNO(allPlate) && cardColor.equals("3")) {
                    showToast("您选择的车牌类型不正确");
                    return;
                }
                if (Utils.isBlueOrYellowCarnumberNO(allPlate) && cardColor.equals("4")) {
                    showToast("您选择的车牌类型不正确");
                    return;
                }
                String sendColor = cardColor;
                // The plate format can override the selection. For example, with "1" selected and
                // a plate matching isGreenCarnumberNO, "3" is sent. The white check runs last, so
                // it wins if both match. Blue and yellow selections are sent as chosen.
                if (Utils.isGreenCarnumberNO(allPlate)) {
                    sendColor = "3";
                }

                if (Utils.isWhiteCarnumberNO(allPlate)) {
                    sendColor = "4";
                }
                Bundle bundle = new Bundle();
                bundle.putString("carnum", allPlate);
                bundle.putString("cardColor", sendColor);
                readyGo(ParkingFeeResultActivity.class, bundle);
                break;
            case R.id.llTotal:
                // The branch depends on getCount: above 3, the limit is reset to 3 with the
                // expand-more icon. Otherwise the limit becomes the whole list size with the
                // expand-less icon.
                if (historyPlates != null && historyPlates.size() > 0) {
                    if (historyAdapter.getCount() > 3) {
                        historyAdapter.setMaxCount(3);
                        expandIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_expand_more_black));
                    } else {
                        historyAdapter.setMaxCount(historyPlates.size());
                        expandIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_expand_less_black));
                    }
                }
                break;
        }
    }

    @Override
    public void onCarNoDelete(final String carnum) {
        // 自定义布局
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_card_renew, null);
        final AlertDialog dialog = DialogUtils.createAlertDialog(this.context, view);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvTitle.setText("提示");
        tvContent.setText("确定要删除吗？");

        //取消按钮
        view.findViewById(R.id.txt_cancle).setOnClickListener(new DialogCancelListener(this, dialog));
        //确定按钮
        view.findViewById(R.id.txt_ok).setOnClickListener(new DeleteCarplateListener(this, carnum, dialog));

        dialog.show();
        // Runs after show(), at 80% of the screen width; for example, a 1080 px screen gives 864
        // px, truncated by the int cast.
        DialogUtils.setDialogCenteredWidth(dialog, this.context, (int) (ScreenUtils.getScreenWidth(this.context) * 0.80));
    }

    /**
     * Does nothing before the keyboard has been created.
     */
    public final void hideCarKeyboard() {
        if (carKeyboardPopup != null) {
            carKeyboardPopup.dismiss();
        }
    }

    /**
     * The first call builds the dialog and keyboard, looks up root_view once and attaches
     * ParkingFeeCarKeyboardListener; later calls reuse them. Showing is skipped while the keyboard
     * is already showing, so repeated taps don't stack windows. It is also skipped while the
     * activity is finishing.
     */
    public final void showCarKeyboardView() {
        if (carKeyboardPopup == null) {
            carKeyboardPopup = new KeyboardDialog(this);
            carKeyboardPopup.configure(false, false);
            carKeyboard = new CarKeyboardView(this);
            rootView = findViewById(R.id.root_view);
            carKeyboard.setOnTextItemOnClickListener(new ParkingFeeCarKeyboardListener(this));
        }

        if (!carKeyboardPopup.isShowing()) {
            if (!isFinishing()) {
                carKeyboardPopup.show(carKeyboard, rootView, 1.0f);
            }
        }
    }

    public final void readCarNum() {
        allCarNum = carNumView.getAllNums();
    }

    public static void showCarKeyboard(ParkingFeeActivity element) {
        element.showCarKeyboardView();
    }

    public static CarKeyboardView getCarKeyboard(ParkingFeeActivity element) {
        return element.carKeyboard;
    }

    public static ImageView getExpandIcon(ParkingFeeActivity element) {
        return element.expandIcon;
    }

    /**
     * getActivityContext, getHostContext and getRootContext all return the same context field.
     */
    public static Context getActivityContext(ParkingFeeActivity element) {
        return element.context;
    }

    public static void refreshSearchHistory(ParkingFeeActivity element) {
        element.requestSearchHistory();
    }

    public static Context getHostContext(ParkingFeeActivity element) {
        return element.context;
    }

    public static GroupCarNumView getCarNumView(ParkingFeeActivity element) {
        return element.carNumView;
    }

    public static void saveCarNum(ParkingFeeActivity element) {
        element.readCarNum();
    }

    public static void dismissCarKeyboard(ParkingFeeActivity element) {
        element.hideCarKeyboard();
    }

    /**
     * Returns the value it stored, so the call can be used inside an expression.
     */
    public static String setCardColor(ParkingFeeActivity element, String value) {
        element.cardColor = value;
        return value;
    }

    /**
     * Takes a raw List and stores it as the history; the llTotal toggle reads its size.
     */
    public static List setHistoryPlates(ParkingFeeActivity element, List value) {
        element.historyPlates = value;
        return value;
    }

    public static List getHistoryPlates(ParkingFeeActivity element) {
        return element.historyPlates;
    }

    public static LinearLayout getHistoryFeeLayout(ParkingFeeActivity element) {
        return element.historyFeeLayout;
    }

    public static CarNoAdapter getHistoryAdapter(ParkingFeeActivity element) {
        return element.historyAdapter;
    }

    public static Context getRootContext(ParkingFeeActivity element) {
        return element.context;
    }

}
