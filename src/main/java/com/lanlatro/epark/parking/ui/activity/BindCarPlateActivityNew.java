/*
 * Screen that either binds a car plate to the account or, when the "isViolationInquiry" extra is
 * set, takes a plate to run a violation query. The plate is typed into a GroupCarNumView from a
 * CarKeyboardView shown in a popup, and each edit refreshes carNums and the submit button.
 * Requests go through BindCarPlatePresenter, whose contract callbacks setAdapter, initBindView and
 * hideAddBtn update the bound-plate list, the entry form and the add link. The first window focus
 * starts the initial load once. Leaving through toBack returns the presenter's plate list as the
 * activity result.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.CarNumAdpater;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.parking.interfaces.BindCarPlateContract;
import com.lanlatro.epark.parking.model.BindCarPlateModel;
import com.lanlatro.epark.parking.presenter.BindCarPlatePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.CarKeyboardView;
import com.lanlatro.epark.view.GroupCarNumView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BindCarPlateActivityNew extends BasisActivity<BindCarPlatePresenter> implements BindCarPlateContract.IViewSub, View.OnClickListener {
    /**
     * Views below are assigned by the generated view binding after the layout is set, so they must
     * stay non-private for it to write them.
     */
    @BindView(R.id.tx_plate_tips)
    TextView txPlateTips;
    @BindView(R.id.bind_car_add_view)
    View viewAddCarParent;
    @BindView(R.id.group_car_num)
    GroupCarNumView groupCarNumView;
    @BindView(R.id.item_cb_energy)
    CheckBox cbEnergy;
    @BindView(R.id.btn_add_car)
    Button btnSubmit;
    @BindView(R.id.view_bind_car_list)
    View viewListCarParent;
    @BindView(R.id.view_car_list_add)
    TextView viewAdd;
    @BindView(R.id.lv_bind_car_plate)
    ListView listView;
    @BindView(R.id.back_btn)
    View backButton;
    @BindView(R.id.head_right_tv)
    TextView txPass;

    /**
     * Value of the "type" extra for the registration flow: leaving opens MainActivity first, and
     * the back button is swapped for a skip label.
     */
    private static final int FROM_REGISTER_TO_MAIN = 1;

    /**
     * Holds the "type" extra; 0 when absent, so only an explicit 1 selects the registration flow.
     */
    private int state = 0;
    private CarNumAdpater adpater;
    private List<ResCarPlate> mCarPlateList = new ArrayList<>();
    /**
     * Position of the last tapped list row; reqUnBindCar reads mCarPlateList at this index.
     */
    private int indexCar;
    /**
     * Snapshot of the entered plate, refreshed by setSubBtnBg after every edit and sent when the
     * submit button is pressed.
     */
    private String carNums;
    /**
     * The popup helper and keyboard view are created together on the first showKeyboard call;
     * callers that only hide the keyboard check mHelper for null first.
     */
    private PopupWindowHelper mHelper;
    private CarKeyboardView carKeyboardView;

    private View mRootView;
    /**
     * Makes onWindowFocusChanged start the initial load only on the first focus gain, although
     * focus changes repeat.
     */
    private boolean hasReq;
    /**
     * Unbind/cancel bottom menu, built on the first row tap and reused afterwards.
     */
    private BottomPopViewUtil utilBottomPop;

    private boolean isViolationInquiry;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_car_num_new;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BindCarPlatePresenter(this, this, new BindCarPlateModel());
    }


    private String[] provincesFuName ={"北京", "上海", "浙江", "苏州", "广东", "山东", "山西",
            "河北", "河南", "四川", "重庆", "辽宁", "吉林", "黑龙","安徽", "湖北", "湖南", "江西", "福建", "陕西", "甘肃", "宁夏", "内蒙","天津", "贵州", "云南", "广西", "海南", "青海", "新疆", "西藏"};

    private String[] provinces = {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀",
            "豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽",
            "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏"};

    /**
     * Fixed-size list view over provincesFuName from Arrays.asList; add or remove on it would
     * throw.
     */
    private List<String> listProFuName;

    @Override
    public void initData() {
        state = getIntent().getIntExtra("type", 0);
        // The second argument tells the plate view whether the entry panel is visible right now.
        boolean b = viewAddCarParent.getVisibility() == View.VISIBLE;
        groupCarNumView.setFirstContent("苏", b);
        listProFuName = Arrays.asList(provincesFuName);
        SettingPreferences sp = SettingPreferences.getInstance();
        String province = sp.getProvince();
        listProFuName.indexOf(province);

        // initView and distinguishBusiness both branch on this flag.
        isViolationInquiry = getIntent().getBooleanExtra("isViolationInquiry", false);
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        // Title, tip and button label switch together between query wording and bind wording.
        String title = isViolationInquiry ? "违规违停查询" : "绑定车牌";
        String plateTips = isViolationInquiry ? "请输入需要查询的有效车牌号" : "请绑定真实有效车牌";
        String s = isViolationInquiry ? "开始查询" : "确认";
        txPlateTips.setText(plateTips);
        btnSubmit.setText(s);
        // Title back action matches the skip action: in the registration flow MainActivity is
        // opened first, then toBack sets the result and finishes.
        AppUiUtil.initTitleLayout(title, this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == FROM_REGISTER_TO_MAIN) {
                    AppFunctionUtil.openActivity(BindCarPlateActivityNew.this, MainActivity.class);
                }
                toBack();
            }
        });
        btnSubmit.setOnClickListener(this);
        viewAdd.setOnClickListener(this);
        // Tapping a plate cell opens the keyboard and switches it to the layout for that cell's
        // index.
        groupCarNumView.setCarNumClick(new GroupCarNumView.IGroupCarNumClick() {
            @Override
            public void onClickNum(int index) {
                showKeyboard();
                carKeyboardView.setKeyboard(index);
            }
        });
        // Toggling the energy box changes the plate view's checked mode, then setSubBtnBg
        // re-checks isFull so submit enablement follows the new mode.
        cbEnergy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                groupCarNumView.setOnChecked(isChecked);
                setSubBtnBg();
            }
        });
        setBackLocation();
        setSubBtnBg();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns many times, for example after the popup closes; hasReq keeps the load from
        // repeating.
        if (!hasReq) {
            hasReq = true;
            distinguishBusiness();
        }
    }

    /**
     * Query mode goes straight to the entry form with the keyboard open; bind mode first asks the
     * presenter for the bound plates.
     */
    private void distinguishBusiness() {
        if (isViolationInquiry) {
            showListView(false);
        } else {
            refreshCarPlateData();
        }

    }

    /**
     * 从注册进入时，隐藏返回按钮，显示【跳过】
     */
    private void setBackLocation() {
        if (state == FROM_REGISTER_TO_MAIN) {
            txPass.setText("跳过");
            txPass.setOnClickListener(this);
            txPass.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        }
    }

    private void setBottomView() {
        if (utilBottomPop == null) {
            List<String> itemsContent = new ArrayList<>();
            itemsContent.add("解绑");
            itemsContent.add("取消");

            utilBottomPop = new BottomPopViewUtilImpl(this, itemsContent);
            utilBottomPop.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object tag, int postion) {
                    unBindCar(postion);
                }
            });
        }
        utilBottomPop.showBottomPop();
    }

    /**
     * Positions follow the item order built in setBottomView: 0 unbinds the selected plate, 1 only
     * closes the menu, and other values do nothing.
     */
    private void unBindCar(int postion) {
        if (postion == 0) {
            reqUnBindCar();
        } else if (postion == 1) {
            utilBottomPop.hideBottomPop();
        }
    }


    /**
     * 设置提交按钮背景
     */
    private void setSubBtnBg() {
        // Every edit path calls this, so carNums always matches the plate view when submit is
        // pressed.
        carNums = groupCarNumView.getAllNums();
        AppUiUtil.setBtnEnableBg(btnSubmit, groupCarNumView.isFull());
    }

    /**
     * 按回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open keyboard; otherwise it finishes with a result, going through
        // MainActivity in the registration flow, and the key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mHelper != null && mHelper.isShowing()) {
                hidePopcity();
                return true;
            } else if (state == FROM_REGISTER_TO_MAIN) {
                AppFunctionUtil.openActivity(this, MainActivity.class);
                toBack();
                return true;
            } else {
                toBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_right_tv:
                if (state == FROM_REGISTER_TO_MAIN) {
                    AppFunctionUtil.openActivity(this, MainActivity.class);
                }
                toBack();
                break;
            // Query mode hands the current plate to the record screen and closes the keyboard;
            // bind mode sends a verification request with the energy flag.
            case R.id.btn_add_car:
                if (isViolationInquiry) {
                    AppFunctionUtil.toViolationInquiryRecord(this, carNums);
                    hidePopcity();
                } else {
                    reqBindCar(carNums);
                }
                break;
            case R.id.view_car_list_add:
                showListView(false);
                break;
            default:
                break;
        }
    }

    private void hidePopcity() {
        if (mHelper != null) {

            mHelper.dismissPopupWindow();
        }
    }


    /**
     * The first call builds the popup and keyboard and routes key text, confirm and delete to the
     * plate view, each followed by setSubBtnBg; the popup is anchored to carnum_root and shown
     * only when not already showing, so repeated taps do not stack it.
     */
    private void showKeyboard() {
        if (mHelper == null) {
            mHelper = new PopupWindowHelper(this);
            mHelper.setFocusableTouch(false, false);
            carKeyboardView = new CarKeyboardView(this);
            mRootView = findViewById(R.id.carnum_root);
            carKeyboardView.setOnTextItemOnClickListener(new CarKeyboardView.OnTextListener() {
                @Override
                public void onText(String text) {
                    groupCarNumView.setContent(text);
                    setSubBtnBg();
                }

                public void onSure() {
                    hidePopcity();
                    setSubBtnBg();
                }

                public void onDelete() {
                    groupCarNumView.delete();
                    setSubBtnBg();
                }
            });
        }
        if (!mHelper.isShowing()) {
            mHelper.showPopupWindow(carKeyboardView, mRootView, 1f);
        }

    }

    /**
     * 显示绑定车牌列表
     *
     * @param isShow isShow
     */
    public void showListView(boolean isShow) {
        // The list panel and the entry panel are exclusive; showing the entry panel also opens the
        // keyboard.
        if (isShow) {
            viewAddCarParent.setVisibility(View.GONE);
            viewListCarParent.setVisibility(View.VISIBLE);
        } else {
            viewListCarParent.setVisibility(View.GONE);
            viewAddCarParent.setVisibility(View.VISIBLE);
            showKeyboard();
        }
    }

    /**
     * 设置列表适配器
     *
     * @param mParamList
     */
    @Override
    public void setAdapter(List<ResCarPlate> mParamList) {
        // The adapter holds this same list object, so it is refilled in place; the first call
        // creates the adapter and row listener, later calls only notify.
        mCarPlateList.clear();
        mCarPlateList.addAll(mParamList);
        if (adpater == null) {
            adpater = new CarNumAdpater(this, mCarPlateList);
            listView.setAdapter(adpater);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    indexCar = position;
                    setBottomView();
                }
            });
        } else {
            adpater.notifyDataSetChanged();
        }
    }

    /**
     * 绑定车牌初始化界面数据
     */
    @Override
    public void initBindView() {

        // After clearing, the plate view's first character is read back and set again as the first
        // cell.
        groupCarNumView.clear();
        groupCarNumView.setFirstContent(groupCarNumView.getAllNums().substring(0, 1), false);

        boolean b = viewAddCarParent.getVisibility() == View.VISIBLE;
        // Keyboard is switched to layout 1 only when the entry panel is visible.
        if (b) {
            carKeyboardView.setKeyboard(1);
        }
        hidePopcity();
        setSubBtnBg();
    }


    /**
     * 是否显示添加车牌按钮
     *
     * @param maxCount   最大车牌数
     * @param isOutCount isOutCount
     */
    @Override
    public void hideAddBtn(int maxCount, boolean isOutCount) {
        // For example maxCount 3 with isOutCount true disables the link and shows the three-plate
        // limit text; otherwise the link stays enabled.
        String content = isOutCount ? "最多只能绑定" + maxCount + "个车牌" : "绑定车牌";

        viewAdd.setEnabled(!isOutCount);
        viewAdd.setText(content);
    }

    private void refreshCarPlateData() {
        mPresenter.reqCarList();
    }

    //---------------------------绑定、解绑车辆--------------------
    private void reqUnBindCar() {
        // Uses the row index saved at the last tap, so the list must still hold that row.
        mPresenter.reqUnBindCar(mCarPlateList.get(indexCar).carnumber);
    }

    private void reqBindCar(String carNums) {
        boolean checked = cbEnergy.isChecked();
        mPresenter.reqVeriCar(carNums, checked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 with RESULT_OK reloads the plate list and resets the entry form; other
        // codes and results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7:
                    mPresenter.reqCarList();
                    initBindView();
                    break;
                default:
            }
        }
    }

    public void toBack() {
        Intent intent = new Intent();
        // The presenter's list is passed as a Serializable extra, so its runtime type must be
        // serializable or putExtra's cast fails.
        intent.putExtra(BindPlatesActivity.EXTRA_PLATE_LIST, (Serializable) mPresenter.getCarPlateList());
        setResult(RESULT_OK, intent);
        finish();
    }

}
