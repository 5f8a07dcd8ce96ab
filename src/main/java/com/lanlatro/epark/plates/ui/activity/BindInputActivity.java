/*
 * Collects a licence plate through a custom popup keyboard and submits it for binding, returning
 * RESULT_OK to the caller on success. The caller launches it via to() with an optional BindCarInfo
 * and an owner flag. initData stores those extras, and initView uses them to adjust the tip text
 * and to prefill and lock the plate. Every keyboard edit updates GroupCarNumView and then
 * re-evaluates whether the submit button is enabled. UserAuthPresenter is the main presenter, and
 * BindPlatesPresenter is registered beside it. The bind presenter reports back through
 * onBindPlateSuccess, and the auth callbacks either open CarAuthentication or send the user to the
 * main screen.
 */
package com.lanlatro.epark.plates.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.R;
import com.lanlatro.epark.auth.interfaces.UserAuthContract;
import com.lanlatro.epark.auth.model.UserAuthModel;
import com.lanlatro.epark.auth.presenter.UserAuthPresenter;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.entity.UserAuthInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.trinity.home.interfaces.BindPlatesContract;
import com.lanlatro.epark.trinity.home.model.BindPlatesModel;
import com.lanlatro.epark.trinity.home.presenter.BindPlatesPresenter;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.CarKeyboardView;
import com.lanlatro.epark.view.GroupCarNumView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：绑定
 */
public class BindInputActivity extends BasisActivity<UserAuthPresenter> implements UserAuthContract.IViewSub, BindPlatesContract.IViewSub {

    @BindView(R.id.bind_input_tips_tx)
    TextView txTips;
    @BindView(R.id.group_car_num)
    GroupCarNumView mGroupCarNumView;
    @BindView(R.id.item_cb_energy)
    CheckBox mEnergyCb;
    @BindView(R.id.bind_input_next_step)
    View btnSubmit;

    /**
     * Second presenter registered through addOtherPs. It sends the bind request, whose success
     * arrives in onBindPlateSuccess.
     */
    private BindPlatesPresenter bindPlatesPresenter;

    // 是否是车主自己
    private boolean mOwner;
    /**
     * Stays null unless the caller passed a BindCarInfo. When it is set, the plate is shown
     * prefilled and cannot be edited.
     */
    private BindCarInfo mBindCarInfo;
    public static final int type=1;


    /**
     * Starts this screen for a result, so code comes back as the requestCode in the caller's
     * onActivityResult. The extra keys "data" and "owner" must match the ones read in initData.
     */
    public static void to(Activity context,
                                 BindCarInfo info,
                                 boolean owner,
                                 int code) {
        Intent intent = new Intent(context, BindInputActivity.class);
        intent.putExtra("data", info);
        intent.putExtra("owner", owner);
        context.startActivityForResult(intent, code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_trinity_activity_bind_input;
    }

    @Override
    public void initPresenter() {
        mPresenter = new UserAuthPresenter(this, this, new UserAuthModel());
        bindPlatesPresenter = new BindPlatesPresenter(this, this, new BindPlatesModel());
        addOtherPs(bindPlatesPresenter);
    }

    @Override
    protected void initData() {
        // Defaults to true, so a launch without the extra is treated as the owner binding their
        // own car.
        mOwner = getIntent().getBooleanExtra("owner", true);
        Serializable data = getIntent().getSerializableExtra("data");
        // The instanceof check leaves mBindCarInfo null when the extra is missing or has another
        // type, which skips the prefill branch in initView.
        if (data instanceof BindCarInfo) {
            mBindCarInfo = (BindCarInfo) data;
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("绑定车牌", this, null);
        // For someone other than the owner, the layout's tip text is reused with "本人" replaced by
        // "他人".
        if (!mOwner) {
            String tips = txTips.getText().toString();
            txTips.setText(tips.replace("本人", "他人"));
        }
        mGroupCarNumView.setFirstContent("苏", false);

        List<String> listProFuName = Arrays.asList(provincesFuName);
        SettingPreferences sp = SettingPreferences.getInstance();
        String province = sp.getProvince();
        listProFuName.indexOf(province);

        // Prefill mode: the energy checkbox mirrors the stored flag but is disabled and hidden,
        // and the plate view is overwritten and disabled.
        if (mBindCarInfo != null) {
            boolean energyCar = mBindCarInfo.isEnergyCar();
            String carnumber = mBindCarInfo.getCarnumber();
            mEnergyCb.setChecked(energyCar);
            mEnergyCb.setEnabled(false);
            mEnergyCb.setVisibility(View.GONE);
            mGroupCarNumView.override(carnumber, energyCar);
            mGroupCarNumView.setEnabled(false);
        }
        // Tapping slot i opens the popup keyboard and switches it to the key set for that slot
        // index.
        mGroupCarNumView.setCarNumClick(new GroupCarNumView.IGroupCarNumClick() {
            @Override
            public void onClickNum(int i) {
                showKeyboard();
                carKeyboardView.setKeyboard(i);
            }
        });
        // Toggling the checkbox passes the state to the plate view, rechecks the button and logs a
        // matching analytics event.
        mEnergyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mGroupCarNumView.setOnChecked(b);
                setSubBtnBg();
                if (b) {
                    UMAnalyzer.onEvent(mContext, "Bound_ev");
                } else {
                    UMAnalyzer.onEvent(mContext, "Bound_ev_cancel");
                }
            }
        });
        // Sets the initial button state, which also covers a plate prefilled above.
        setSubBtnBg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with request code 17 is forwarded to this screen's caller and closes the screen
        // only on RESULT_OK. Any other result leaves the screen open.
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(resultCode, data);
                finish();
            }
        }
    }

    @OnClick({R.id.bind_input_next_step})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.bind_input_next_step:
                 verifyIDCard();

                break;
        }
    }

    /**
     * <p>功能：设置按钮背景</p>
     */
    private void setSubBtnBg() {
        // The button ends up enabled only when every plate slot is filled. This runs after every
        // keyboard key and checkbox toggle.
        AppUiUtil.setBtnEnableBg(btnSubmit, false);
        AppUiUtil.setBtnEnableBg(btnSubmit, mGroupCarNumView.isFull());
    }

    /**
     * Does nothing until the plate is full. The owner flag becomes "1" for the owner and "0"
     * otherwise, and the length decides the boolean. For example, an owner's 8-character plate
     * sends (plate, true, "1"), and another person's 7-character plate sends (plate, false, "0").
     */
    private void verifyIDCard() {
        if (mGroupCarNumView.isFull()) {
            // 8 位车牌按新能源车牌提交
            if (!mOwner) {
                if(mGroupCarNumView.getAllNums().length()==8){
                    bindPlatesPresenter.reqBindCar(mGroupCarNumView.getAllNums(),true,"0");
                }else{
                    bindPlatesPresenter.reqBindCar(mGroupCarNumView.getAllNums(),false,"0");
                }
            } else {
                if(mGroupCarNumView.getAllNums().length()==8){
                    bindPlatesPresenter.reqBindCar(mGroupCarNumView.getAllNums(),true,"1");
                }else{
                    bindPlatesPresenter.reqBindCar(mGroupCarNumView.getAllNums(),false,"1");
                }
            }
        }
    }

    /**
     * Opens CarAuthentication with the auth info and the full plate string, but only while the
     * plate view is full.
     */
    private void nextStep(UserAuthInfo authInfo) {
        mGroupCarNumView.getAllNums();
        if (mGroupCarNumView.isFull()) {
            CarAuthentication.to(this, authInfo, mGroupCarNumView.getAllNums());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back first closes the popup keyboard if it is showing and consumes the event, so a
        // second press is needed to leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mHelper != null && mHelper.isShowing()) {
                dismissKeyboard();
                result = true;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Index-aligned with provinces: both hold 31 entries, and the name at i pairs with the
     * abbreviation at i.
     */
    private String[] provincesFuName = {"北京", "上海", "浙江", "苏州", "广东", "山东", "山西", "河北", "河南",
            "四川", "重庆", "辽宁", "吉林", "黑龙", "安徽", "湖北", "湖南", "江西", "福建", "陕西", "甘肃", "宁夏", "内蒙", "天津", "贵州", "云南", "广西", "海南", "青海", "新疆", "西藏"};
    private String[] provinces = {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川", "渝", "辽", "吉", "黑",
            "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏"};

    /**
     * mHelper, mRootView and carKeyboardView are created together on the first showKeyboard call.
     * Until then they are null, which dismissKeyboard and onKeyDown check for.
     */
    private PopupWindowHelper mHelper;
    private View mRootView;
    private CarKeyboardView carKeyboardView;

    private void showKeyboard() {
        // Builds the popup and wires its listener only once, and later calls reuse them. Each
        // listener callback ends with setSubBtnBg so the button tracks the plate.
        if (mHelper == null) {
            mHelper = new PopupWindowHelper(this);
            mHelper.setFocusableTouch(false, false);
            carKeyboardView = new CarKeyboardView(this);
            mRootView = findViewById(R.id.root_view);
            carKeyboardView.setOnTextItemOnClickListener(new CarKeyboardView.OnTextListener() {
                @Override
                public void onText(String text) {
                    mGroupCarNumView.setContent(text);
                    setSubBtnBg();
                }

                @Override
                public void onSure() {
                    dismissKeyboard();
                    setSubBtnBg();
                }

                @Override
                public void onDelete() {
                    mGroupCarNumView.delete();
                    setSubBtnBg();
                }
            });
        }
        // Hides the system soft keyboard before showing the custom one. The guard avoids a double
        // show and avoids attaching a popup to a closing activity.
        AppUiUtil.hideKeyBoard(this);
        if (!mHelper.isShowing() && !isFinishing()) {
            mHelper.showPopupWindow(carKeyboardView, mRootView, 1.f);
        }
    }

    private void dismissKeyboard() {
        if (mHelper != null) {
            mHelper.dismissPopupWindow();
        }
    }

    @Override
    public void onGetAuthCheckResult(UserAuthInfo authInfo) {
        // A null result means the user is not verified. If the plate is full, a dialog's callback
        // returns to the main screen on the "TAB_MAIN_MINE" tab.
        if (authInfo != null) {
            nextStep(authInfo);
        } else {
            if (mGroupCarNumView.isFull()) {
                if (mGroupCarNumView.isFull()) {
                    showOnlyMsgDialog("您尚未完成实人认证，请您回到首页在“我的”页面顶部点击“去认证”完成认证后进行车牌绑定操作。", "", new PubDialogHelper.PubDialogListener() {
                        @Override
                        public void callBack() {
                            AppFunctionUtil.toBackMain(BindInputActivity.this, "TAB_MAIN_MINE");
                        }
                    }, false);
                }
            }
        }
    }

    @Override
    public void onReqAuthCheckResult(UserAuthInfo authInfo) {
        nextStep(authInfo);
    }

    /**
     * Bind-contract callbacks with empty bodies, present only to satisfy the interface.
     */
    @Override
    public void onOverBindPlatesCount(boolean b, int maxCount, int bindCount) {
    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void notifyBindPlates(boolean goTop) {

    }


    /**
     * Returns RESULT_OK with no data, which the caller receives for the request code it passed to
     * to().
     */
    @Override
    public void onBindPlateSuccess(ResBase o) {
        setResult(RESULT_OK);
        finish();
    }
}
