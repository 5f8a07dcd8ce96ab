/*
 * Lets the user enter a licence plate and pick a car size, then returns them to the calling
 * screen. In initView the two size checkboxes are paired, and plate slots in GroupCarNumView open
 * a custom keyboard popup that is created on first use. Each keyboard tap updates the plate and
 * re-evaluates whether submit is enabled. On submit with a full plate, a CarInfo_MoveCar goes back
 * through the result Intent and the activity finishes.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.entity.CarInfo_MoveCar;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.CarKeyboardView;
import com.lanlatro.epark.view.GroupCarNumView;

import java.util.Arrays;
import java.util.List;

public class AddCarActivity_MoveCar extends BasisActivity {

    public final static int AddCarResult = 10002;

    /**
     * Small-car option; checked by default in initView and mapped to car type "1" on submit.
     */
    @BindView(R.id.ckmin)
    CheckBox ckmin;
    @BindView(R.id.ckbig)
    CheckBox ckbig;
    @BindView(R.id.bind_input_tips_tx)
    TextView bindInputTipsTx;
    @BindView(R.id.item_cb_energy)
    CheckBox itemCbEnergy;
    @BindView(R.id.group_car_num)
    GroupCarNumView groupCarNum;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Full province names, used to look up the saved province from SettingPreferences;
     * index-aligned with provinces.
     */
    private String[] provincesFuName = {"北京", "上海", "浙江", "苏州", "广东", "山东", "山西", "河北", "河南",
            "四川", "重庆", "辽宁", "吉林", "黑龙", "安徽", "湖北", "湖南", "江西", "福建", "陕西", "甘肃",
            "宁夏", "内蒙", "天津", "贵州", "云南", "广西", "海南", "青海", "新疆", "西藏"};
    private String[] provinces = {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川", "渝", "辽",
            "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂",
            "琼", "青", "新", "藏"};

    /**
     * When non-null at initView, the plate is prefilled from it and locked, and the energy
     * checkbox is hidden.
     */
    BindCarInfo mBindCarInfo;

    /**
     * Created lazily on the first showKeyboard call, together with carKeyboardView and mRootView.
     */
    private PopupWindowHelper mHelper;
    private CarKeyboardView carKeyboardView;
    private View mRootView;

    @Override
    public int getLayoutId() {
        return R.layout.addcaritem_movecar;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

        AppUiUtil.initTitleLayout("添加车牌", this, null);

        // Clicking one size box unchecks the other, so at most one stays checked. Clicking a
        // checked box can clear it, and then submit sends type "2".
        ckmin.setChecked(true);
        ckbig.setChecked(false);

        ckmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ckbig.setChecked(false);
            }
        });
        ckbig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ckmin.setChecked(false);
            }
        });

        // Sets a fixed default first plate character before any bound-car data overrides it.
        groupCarNum.setFirstContent("苏", false);
        List<String> listProFuName = Arrays.asList(provincesFuName);
        SettingPreferences sp = SettingPreferences.getInstance();
        String province = sp.getProvince();
        int proIndex = listProFuName.indexOf(province);
        if (mBindCarInfo != null) {
            boolean energyCar = mBindCarInfo.isEnergyCar();
            String carnumber = mBindCarInfo.getCarnumber();
            itemCbEnergy.setChecked(energyCar);
            itemCbEnergy.setEnabled(false);
            itemCbEnergy.setVisibility(View.GONE);
            // The energy flag is passed along with the number, so the view can lay out its slots
            // for that plate kind.
            groupCarNum.override(carnumber, energyCar);
            groupCarNum.setEnabled(false);
        }

        groupCarNum.setCarNumClick(new GroupCarNumView.IGroupCarNumClick() {
            @Override
            public void onClickNum(int index) {
                // showKeyboard runs first because carKeyboardView is null until the popup is
                // created.
                showKeyboard();
                carKeyboardView.setKeyboard(index);

            }
        });

        itemCbEnergy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the energy option changes the plate's slot layout, so submit enablement
                // is checked again.
                groupCarNum.setOnChecked(isChecked);
                setSubBtnBg();
                if (isChecked)
                    UMAnalyzer.onEvent(mContext, "Bound_ev");
                else
                    UMAnalyzer.onEvent(mContext, "Bound_ev_cancel");
            }
        });

        // Sets the initial submit state, which is disabled unless a prefilled plate already fills
        // every slot.
        setSubBtnBg();

    }


    /**
     * The helper, keyboard view and listener are built only once and reused on later taps. The
     * system soft keyboard is hidden so it does not overlap the popup.
     */
    private void showKeyboard() {
        if (mHelper == null) {
            mHelper = new PopupWindowHelper(this);
            mHelper.setFocusableTouch(false, false);
            carKeyboardView = new CarKeyboardView(this);
            mRootView = findViewById(R.id.root_view);
            carKeyboardView.setOnTextItemOnClickListener(new CarKeyboardView.OnTextListener() {
                @Override
                public void onText(String text) {
                    groupCarNum.setContent(text);
                    setSubBtnBg();
                }

                @Override
                public void onSure() {
                    dismissKeyboard();
                    setSubBtnBg();
                }

                @Override
                public void onDelete() {
                    groupCarNum.delete();
                    setSubBtnBg();
                }
            });
        }
        AppUiUtil.hideKeyBoard(this);
        // Skips the call if the popup is already open, and avoids showing a window while the
        // activity is finishing.
        if (!mHelper.isShowing() && !isFinishing()) {
            mHelper.showPopupWindow(carKeyboardView, mRootView, 1.0f);
        }
    }

    private void dismissKeyboard() {
        if (mHelper != null) {
            mHelper.dismissPopupWindow();
        }
    }

    /**
     * Submit is enabled only when every plate slot is filled.
     */
    private void setSubBtnBg() {
        AppUiUtil.setBtnEnableBg(submit, false);
        AppUiUtil.setBtnEnableBg(submit, groupCarNum.isFull());
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Taps with an incomplete plate do nothing. Otherwise the plate string and size type ("1"
        // small, "2" otherwise) are returned under the "AddCarResult" extra with RESULT_OK.
        if (groupCarNum.isFull()) {

            Intent intent = new Intent();
            CarInfo_MoveCar carInfo_moveCar = new CarInfo_MoveCar();

            String carnum = groupCarNum.getAllNums();

            carInfo_moveCar.setCarnum(carnum);

            if (ckmin.isChecked())
                carInfo_moveCar.setCartype("1");
            else
                carInfo_moveCar.setCartype("2");

            intent.putExtra("AddCarResult", carInfo_moveCar);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
