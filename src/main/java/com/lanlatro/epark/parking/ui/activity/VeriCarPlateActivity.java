/*
 * Asks for frame and engine numbers to verify a plate before binding it. The ResCarVeri passed in
 * the intent decides, for each field, whether it is hidden, takes a full number, or takes only the
 * last n characters. One text watcher re-checks both fields on every edit and enables the submit
 * button only when both are complete. Submitting passes the plate and both trimmed inputs to the
 * presenter's reqBindCar.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.interfaces.VeriCarPlateContract;
import com.lanlatro.epark.parking.model.BindCarPlateModel;
import com.lanlatro.epark.parking.presenter.VeriCarPlatePresenter;
import com.lanlatro.epark.parking.ui.view.CarLicenseDialog;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.SimpleTextWatcher;

public class VeriCarPlateActivity extends BasisActivity<VeriCarPlatePresenter> implements VeriCarPlateContract.IViewSub {

    /**
     * Key of the ResCarVeri read in initData; initView dereferences it and its data, so the extra
     * must be present.
     */
    public static final String INTENT_FLAG_VER_DATA = "INTENT_FLAG_VER_DATA";
    public static final int INTENT_FROM_FLAG_SCAN_DETAIL = 6;
    public static final int INTENT_FROM_FLAG_BIND_CAR = 7;
    @BindView(R.id.tx_veri_car_num)
    TextView txVeriCarNum;
    @BindView(R.id.iv_frame_num)
    ImageView ivFrameNum;
    @BindView(R.id.et_frame_num)
    EditText etFrameNum;
    @BindView(R.id.iv_engine_num)
    ImageView ivEngineNum;
    @BindView(R.id.et_engine_num)
    EditText etEngineNum;
    @BindView(R.id.btn_veri_car)
    Button btnVeriCar;
    @BindView(R.id.rl_frame_car)
    RelativeLayout rlFrameCar;
    @BindView(R.id.rl_frame_engine)
    RelativeLayout rlFrameEngine;

    private ResCarVeri resCarVeri;
    private CarLicenseDialog confirmDialog;

    /**
     * Compared with data.iscode in initView.
     */
    private final int CONSTENT_MUST_NEED_FRAME = 1;
    private final int CONSTENT_MUST_NEED_ENGINE = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_veri_car_num;
    }

    @Override
    public void initPresenter() {
        mPresenter = new VeriCarPlatePresenter(VeriCarPlateActivity.this, VeriCarPlateActivity.this, new BindCarPlateModel());
    }

    @Override
    public void initData() {
        resCarVeri = (ResCarVeri) getIntent().getSerializableExtra(INTENT_FLAG_VER_DATA);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("验证车牌", VeriCarPlateActivity.this, null);
        txVeriCarNum.setText(resCarVeri.platenum);

        if (CONSTENT_MUST_NEED_FRAME == resCarVeri.data.iscode) {
            //需要车架号验证
        }
        // Length codes: 0 hides the row, 99 takes the full number up to 25 characters, and any
        // other value n limits input to n characters, the last n of the number.
        if (resCarVeri.data.codelen == 0) {
            rlFrameCar.setVisibility(View.GONE);
        } else if (resCarVeri.data.codelen == 99) {
            etFrameNum.setHint("请输入完整的车架号");
            etFrameNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
            etFrameNum.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            etFrameNum.setHint("请输入车架号后" + String.valueOf(resCarVeri.data.codelen) + "位");
            etFrameNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(resCarVeri.data.codelen)});
            etFrameNum.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // The engine field uses the same length codes as the frame field.
        if (resCarVeri.data.enginelen == 0) {
            rlFrameEngine.setVisibility(View.GONE);
        } else if (resCarVeri.data.enginelen == 99) {
            etEngineNum.setHint("请输入完整的车发动机号");
            etEngineNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
            etEngineNum.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            etEngineNum.setHint("请输入发动机号后" + String.valueOf(resCarVeri.data.enginelen) + "位");
            etEngineNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(resCarVeri.data.enginelen)});
            etEngineNum.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        initWatch();
        // The button starts disabled, and only the watcher enables it.
        setSubBtnBg(false);
    }

    private void initWatch() {
        etFrameNum.addTextChangedListener(watcher);
        etEngineNum.addTextChangedListener(watcher);
    }


    /**
     * One watcher serves both fields, so an edit in either re-checks both. With codelen 6 and
     * enginelen 0, the button turns on once the frame field holds 6 characters after trimming.
     */
    private TextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            boolean frameEnable = isEtComplete(etFrameNum, resCarVeri.data.codelen);
            boolean engineEnable = isEtComplete(etEngineNum, resCarVeri.data.enginelen);
            setSubBtnBg(frameEnable && engineEnable);
        }
    };


    /**
     * Completion by code: 0 always counts as complete, 99 needs more than 3 trimmed characters,
     * and any other value needs exactly that many; for code 6, "AB1234 " trims to 6 and passes.
     */
    private boolean isEtComplete(EditText et, int flagCode) {
        int frameLen = et.getText().toString().trim().length();
        boolean isComplete;
        if (flagCode == 0) {
            isComplete = true;
        } else if (flagCode == 99) {
            if (frameLen > 3) {
                isComplete = true;
            } else {
                isComplete = false;
            }
        } else {
            if (frameLen == flagCode) {
                isComplete = true;
            } else {
                isComplete = false;
            }
        }
        return isComplete;
    }

    private void setSubBtnBg(boolean isEnable) {
        AppUiUtil.setBtnEnableBg(btnVeriCar, isEnable);
    }

    @OnClick({R.id.iv_frame_num, R.id.iv_engine_num, R.id.btn_veri_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_frame_num:
                showLicense(R.drawable.plate_bg_vin);
                break;
            case R.id.iv_engine_num:
                showLicense(R.drawable.plate_bg_engine);
                break;
            case R.id.btn_veri_car:
                reVeriCar();
                break;
        }
    }

    /**
     * The dialog is created once and reused, and the image is set on every call, so tapping the
     * other icon switches the picture in place.
     */
    private void showLicense(final int imgId) {
        if (confirmDialog == null) {
            confirmDialog = new CarLicenseDialog(mContext);
        }

        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        confirmDialog.setImgId(imgId);
    }


    /**
     * Inputs are trimmed the same way as in isEtComplete, so spaces around the text that passed
     * the check are not sent.
     */
    private void reVeriCar() {
        String frameStr = etFrameNum.getText().toString().trim();
        String engineSr = etEngineNum.getText().toString().trim();
        mPresenter.reqBindCar(resCarVeri.platenum,
                resCarVeri.isEnergyCar,
                true,
                frameStr,
                engineSr
        );
    }

}
