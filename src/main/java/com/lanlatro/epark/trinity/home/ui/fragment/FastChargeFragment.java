/*
 * Lets the user type a position number into a grouped input, asks the presenter for charge pile
 * info once the input reaches the required length, and opens the apply page with that info when
 * the apply button is pressed. The apply button is disabled on any incomplete input and enabled
 * only by the presenter's onNumCallBack result. The light checkbox goes through
 * FastChargeFragmentPermissionsDispatcher, which calls back into getPermission or one of the
 * denial handlers. The flashlight helper is created lazily on first use, and the light is switched
 * off again in onStop and onDestroy.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.Manifest;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeContract;
import com.lanlatro.epark.trinity.home.presenter.FastChargePresenter;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.camera.FlashlightHelper;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 快速充电
 */
@RuntimePermissions
public class FastChargeFragment extends BasisFragment<FastChargePresenter>
        implements FastChargeContract.IViewSub {
    /**
     * Last text reported by the input widget. It starts empty, so its length never matches the
     * required length until the user types.
     */
    private String chargeNum = "";

    @BindView(R.id.sc_fast_charge)
    ScrollView scrollView;

    @BindView(R.id.apply_charge_btn)
    Button btnParkApply;
    @BindView(R.id.charge_group_edit_text)
    GroupEditTextViewNew groupEdit;
    @BindView(R.id.tx_charge_time_allow)
    TextView txTimeAllow;
    @BindView(R.id.charge_cb_light)
    CheckBox cbLight;

    public static final int PARK_NUM_TYPE_DEFAULT = 7;
    /**
     * Static, so every instance of this fragment shares it. It sets both the input widget's type
     * and the exact input length that triggers a request; with the default of 7, a seven-character
     * entry starts a lookup.
     */
    public static int PARK_NUM_TYPE = PARK_NUM_TYPE_DEFAULT;//位置号类型(默认:7)

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fast_charge;
    }

    @Override
    public void initPresenter() {
        mPresenter = new FastChargePresenter(mContext, this, null);
    }

    @Override
    public void initData() {
        initBerthType();

        // Runs the same path as user input with an empty string: length 0 differs from the
        // required length, so the apply button starts disabled.
        setBackgroundByInput("");
    }

    @Override
    public void initView(View view) {

        groupEdit.setOnInputFinishListener(new GroupEditTextViewNew.OnInputFinishListener() {
            @Override
            public void onInputFinish(String content) {
                // Every finished input, full or partial, re-evaluates the button, so shortening a
                // full entry disables it again.
                setBackgroundByInput(content);
            }
        });

        cbLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both checking and unchecking go through the permission check; getPermission
                // reads the checkbox state to decide whether to switch the light on or off.
                FastChargeFragmentPermissionsDispatcher.getPermissionWithCheck(FastChargeFragment.this);
            }
        });

        UMAnalyzer.onEvent(mContext, "Charge_num");
    }

    /**
     * 位置号输入框类型
     */
    private void initBerthType() {
        groupEdit.setGroParkNumType(PARK_NUM_TYPE);
    }

    /**
     * A full-length entry does not enable the button directly; it only sends the request, and
     * onNumCallBack decides. For example, with length 7, "123" disables the button, while
     * "1234567" calls reqChargePileInfo and leaves the button state to the reply.
     */
    private void setBackgroundByInput(String input) {
        chargeNum = input;
        if (chargeNum.length() != PARK_NUM_TYPE) {
            setCommitBg(false);
        } else {
            toReqChargeInfo();
        }
    }

    /**
     * Clickable and enabled are always set together, so a disabled button also ignores clicks.
     */
    public void setCommitBg(boolean canCommint) {
        btnParkApply.setClickable(canCommint);
        if (canCommint) {
            btnParkApply.setEnabled(true);
        } else {
            btnParkApply.setEnabled(false);
        }
    }

    @OnClick({R.id.apply_charge_btn})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.apply_charge_btn:
                UMAnalyzer.onEvent(mContext, "Charge_numconfirm");

                // Passes whatever pile info the presenter last loaded; the button is only enabled
                // after a successful callback, which ties a click to the current number.
                FastChargePresenter.toApplyChargePage(mContext, mPresenter.getResChargePileInfo());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The helper exists only if the light was ever toggled with permission held, so there is
        // nothing to switch off otherwise.
        if (flashlightHelper != null)
            flashlightHelper.lightSwitch(getContext(), false);
        super.onDestroy();

    }

    private void toReqChargeInfo() {
        mPresenter.reqChargePileInfo(chargeNum);
    }
    @Override
    public void onNumCallBack(boolean isSucc) {
        // The presenter's success flag for the requested number is the only thing that enables the
        // apply button.
        setCommitBg(isSucc);
    }

    /**
     * Created on the first call to getPermission and reused afterwards.
     */
    private FlashlightHelper flashlightHelper;

    //带权限管理点击事件
    @NeedsPermission(Manifest.permission.CAMERA)
    void getPermission() {
        // Runs only once camera permission is held, either at once or after the system grants it.
        // Any exception, such as the camera being in use, unchecks the box and shows a message.
        // Unchecking fires the checked-change listener again, which routes back here to switch the
        // light off.
        TagUtil.showLogDebug("permi---getPermission");
        try {
            if (flashlightHelper == null)
                flashlightHelper = new FlashlightHelper();
            if (cbLight.isChecked()) {
                flashlightHelper.lightSwitch(getContext(), true);
            } else {
                flashlightHelper.lightSwitch(getContext(), false);
            }
        } catch (Exception e) {
            cbLight.setChecked(false);
            showMsg("请检查相机权限或是否被占用");
        }
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForPermission(final PermissionRequest request) {
        // No rationale is shown; proceeding goes straight to the system permission request.
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    protected void showDeniedForPermission() {
        // Only logs, so the checkbox stays in whatever state the user left it, with the light
        // unchanged.
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForPermission() {
        // Only logs; after this, later toggles reach this handler again without showing a system
        // dialog.
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher must receive the result, or getPermission and the denial handlers would
        // never run after the system dialog.
        FastChargeFragmentPermissionsDispatcher.onRequestPermissionsResult(FastChargeFragment.this, requestCode, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the light whenever the fragment stops, so it does not stay lit in the background.
        if (flashlightHelper != null)
            flashlightHelper.colseLight();
    }
}
