/*
 * First step of password recovery: the user enters a phone number, optionally a graphic code, and
 * an SMS code. The caller may pass a masked display number (phoneStr) and the real number
 * (phoneNum). The field shows the masked form, and getUserName swaps it back to the real number.
 * One text watcher on all inputs enables the get-code and next buttons, delegating to the
 * graphic-code view when that feature is on. The presenter checks the phone and the SMS code. A
 * successful password-setting screen that returns RESULT_OK with FLAG_TO_SET_LOGIN_PWD also closes
 * this one.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.BuildConfig;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.login.presenter.ForgetPwdPresenter;
import com.lanlatro.epark.login.view.EImgVeriCodeView;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.service.SMSBroadcastReceiver;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.SimpleTextWatcher;

/**
 * Description：忘记密码界面
 */
public class ForgetPwdActivity extends BasisActivity<ForgetPwdPresenter> implements View.OnClickListener {

    /**
     * Real phone number, sent to the server in place of the masked text.
     */
    private String phoneNum;
    /**
     * Masked display form of phoneNum, shown in the field. Text matching it is treated as meaning
     * phoneNum.
     */
    private String phoneStr;
    @BindView(R.id.iv_forget_pwd_close)
    View ivClose;
    @BindView(R.id.iv_forget_pwd_head)
    View ivHead;

    @BindView(R.id.et_phone_num)
    EditText txPhoneNum;
    @BindView(R.id.evc_view)
    EImgVeriCodeView evcView;

    @BindView(R.id.code_tx)
    EditText etMsgCode;
    @BindView(R.id.code_btn)
    TextView btnGetCode;
    @BindView(R.id.btn_forget_next)
    Button btnNext;

    private MsgTimerPresenter msgTimerPresenter;
    /**
     * Registered in initData to fill etMsgCode from an incoming SMS, and unregistered in
     * onDestroy.
     */
    SMSBroadcastReceiver smsBoradCast = new SMSBroadcastReceiver();
    private boolean hasImgCodeFun;

    public static final int FLAG_TO_SET_LOGIN_PWD = 1;

    public static void to(Activity context, String phoneStr, String phoneNumber) {
        Intent it = new Intent(context, ForgetPwdActivity.class);
        it.putExtra("phoneStr", phoneStr);
        it.putExtra("phoneNum", phoneNumber);
        context.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initPresenter() {
        // The timer drives the countdown on btnGetCode. It is created before the presenter so it
        // can be handed over with addMsgTimer.
        msgTimerPresenter = new MsgTimerPresenter(this, null, null, btnGetCode);
        addOtherPs(msgTimerPresenter);

        mPresenter = new ForgetPwdPresenter(this, this, null);
        mPresenter.addMsgTimer(msgTimerPresenter);
    }

    @Override
    protected void initData() {
        phoneNum = getIntent().getStringExtra("phoneNum");
        phoneStr = getIntent().getStringExtra("phoneStr");
        // If either value is missing or fails isPhone, both are cleared, so the pair is kept or
        // dropped together.
        if (TextUtils.isEmpty(phoneNum) || !StringsUtil.isPhone(phoneNum) || TextUtils.isEmpty(phoneStr) || !StringsUtil.isPhone(phoneStr)) {
            phoneNum = "";
            phoneStr = "";
        }
        smsBoradCast.registerSMSBroadCast(this, etMsgCode);
    }

    @Override
    public void initView() {
        ivClose.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnNext.setEnabled(false);
        if (!TextUtils.isEmpty(phoneStr) && StringsUtil.isPhone(phoneNum)) {
            txPhoneNum.setText(phoneStr);
            txPhoneNum.setSelection(phoneStr.length());
        }
        etMsgCode.addTextChangedListener(forgetPhoneWatcher);
        txPhoneNum.addTextChangedListener(forgetPhoneWatcher);

        initImgCode();
        // Sets the initial get-code state through the graphic-code view, which is told whether
        // that feature is active.
        evcView.setBtnState(hasImgCodeFun, btnGetCode);
        UMAnalyzer.onEvent(mContext, "Password_forgot");
    }

    private void initImgCode() {
        // The graphic code is shown and watched only when the configuration asks for it.
        hasImgCodeFun = Configurator.support().isNeedGraphicVeriCode();
        evcView.setVisibility(hasImgCodeFun ? View.VISIBLE : View.GONE);
        if (hasImgCodeFun) {
            evcView.addTextWatcher(forgetPhoneWatcher);
            // Debug builds turn off the mixing options on the graphic-code view.
            if (BuildConfig.DEBUG) {
                evcView.setMixPath(false);
                evcView.setMixPoint(false);
            }
        }
    }

    private TextWatcher forgetPhoneWatcher = new SimpleTextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = txPhoneNum.getText().toString();
            // Any edit to a masked value clears the field, so the user retypes the whole number.
            // Example: if the field shows phoneStr and one digit is deleted, the text no longer
            // equals phoneStr but still holds "*", so it becomes empty.
            if (phone.contains("*") && (TextUtils.isEmpty(phoneStr) || !phone.equals(phoneStr))) {
                txPhoneNum.setText(null);
            }
            phone = txPhoneNum.getText().toString();
            if (phone.length() == 11) {
                // With 11 characters, the get-code button is only re-enabled when no countdown is
                // running, so typing cannot cut a countdown short.
                if (msgTimerPresenter == null || !msgTimerPresenter.isCounting()) {
                    evcView.setBtnState(hasImgCodeFun, btnGetCode);
                }
            } else {
                btnGetCode.setEnabled(false);
            }

            String finCode = etMsgCode.getText().toString();
            // Next needs a 6-character SMS code and an 11-character phone number.
            if (finCode.length() == 6 && phone.length() == 11) {
                evcView.setBtnState(hasImgCodeFun, btnNext);
            } else {
                btnNext.setEnabled(false);
            }
        }
    };

    public String getUserName() {
        String deleSpace=txPhoneNum.getText().toString();
        // Returns phoneNum only when the field holds exactly the masked phoneStr. Otherwise it
        // returns the typed text, passed through StringsUtil.deleterTrim.
        if (deleSpace.contains("*") && !TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(phoneStr) && deleSpace.equals(phoneStr)) {
            deleSpace = phoneNum;
        }
        return StringsUtil.deleterTrim(deleSpace);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_forget_pwd_close:
                finish();
                break;
            //获取验证码
            case R.id.code_btn:
                // 检测用户输入手机号码输入框
                String phone = getUserName();
                if (TextUtils.isEmpty(phone)) {
                    showMsg("请输入手机号码");
                    return;
                }
                if (!StringsUtil.isPhone(phone)) {
                    showMsg("请输入正确的手机号码");
                    return;
                }
                // The presenter first checks that the number exists before requesting an SMS code.
                mPresenter.reqPhoneExist(phone);
                break;
            case R.id.btn_forget_next:
                String finCode = etMsgCode.getText().toString().trim();
                mPresenter.checkMsgCode(getUserName(), finCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Closes this screen only when the password-setting step reports success under
            // FLAG_TO_SET_LOGIN_PWD.
            if (requestCode == FLAG_TO_SET_LOGIN_PWD)
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsBoradCast != null) {
            // Unregisters from LocalBroadcastManager, matching the registration in initData.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(smsBoradCast);
        }
    }
}
