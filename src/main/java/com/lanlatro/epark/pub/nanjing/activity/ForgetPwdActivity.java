/*
 * Runs the first step of password recovery: the user enters a phone number, a locally drawn
 * graphic code and an SMS code. Next checks the phone number with UserModel.checkPhoneNum. The
 * code button starts a countdown and asks UserModel.getSecurityCode to send the SMS. The text
 * watchers and callback objects are each built with this activity, and updateCodeButton and
 * updateNextButton derive the two buttons' enabled state from the state field and the inputs.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.lanlatro.epark.pub.nanjing.ui.ValidationCode;

import app.callback.ForgetPwdCountdownFinishListener;
import app.callback.ForgetPwdInputWatcher;
import app.callback.ForgetPwdSendCodeCallback;
import app.callback.ForgetPwdStateCallback;
import app.callback.ForgetPwdTextWatcher;

import app.util2.StringUtils;
import app.validation.CountDownHelper;
import app.validation.PhoneValidator;

import foundation.base.activity.BaseActivity;

public class ForgetPwdActivity extends BaseActivity implements View.OnFocusChangeListener {
    //关闭界面
    public ImageView ivCloseForgetPwd;
    //手机号码
    public ImageView ivPhone;
    public EditText etPhoneNumber;
    //手机验证码
    public ImageView ivPhoneCode;
    public EditText etPhoneCode;
    public CountDownHelper countDownTimer;
    //随机码
    public ImageView ivRandomCode;
    public EditText etRandowCode;
    public String verifyToken;
    public LinearLayout loginCodeRefresh;
    public ValidationCode loginValidationCode;
    public TextView loginRefreshRandomCode;
    /**
     * Once true, updateCodeButton keeps the code button disabled whatever the phone; it is set
     * when the code button is tapped, and again when the phone fails validation in
     * requestSecurityCode.
     */
    public Boolean state = false;
    public TextView getPhoneCode;
    public Button btnNext;


    @Override
    public View createContentView() {
        View view = inflateLayout(R.layout.activity_forget_pwd);
        ivCloseForgetPwd = view.findViewById(R.id.iv_register_close);
        ivPhone = view.findViewById(R.id.iv_find_pwd_phone);
        etPhoneNumber = view.findViewById(R.id.et_find_pwd_phone);
        ivPhoneCode = view.findViewById(R.id.iv_find_pwd_phone_code);
        etPhoneCode = view.findViewById(R.id.et_find_pwd_phone_code);
        getPhoneCode = view.findViewById(R.id.get_find_pwd_phone_code);
        ivRandomCode = view.findViewById(R.id.iv_find_pwd_randow_code);
        etRandowCode = view.findViewById(R.id.et_find_pwd_randow_code);
        loginCodeRefresh = (LinearLayout) view.findViewById(R.id.login_code_refresh);
        loginValidationCode = (ValidationCode) view.findViewById(R.id.validation_code);
        loginRefreshRandomCode = (TextView) view.findViewById(R.id.login_refresh_randow_code);
        btnNext = view.findViewById(R.id.btnNext);
        return view;
    }

    /**
     * Field initializers run at construction, before onCreate, so both watchers exist when
     * onCreate attaches them; one watcher instance serves both the phone field and the phone code
     * field.
     */
    public TextWatcher phoneWathcer = new ForgetPwdTextWatcher(this);
    public TextWatcher randomCodeWatcher = new ForgetPwdInputWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the starting enabled state; with empty inputs both buttons come out disabled,
        // because the phone is neither non-empty nor valid.
        updateCodeButton();
        updateNextButton();
        ivCloseForgetPwd.setOnClickListener(this);
        loginCodeRefresh.setOnClickListener(this);
        loginRefreshRandomCode.setOnClickListener(this);

        getPhoneCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        etPhoneNumber.setOnFocusChangeListener(this);
        etPhoneCode.setOnFocusChangeListener(this);
        etRandowCode.setOnFocusChangeListener(this);

        etPhoneNumber.addTextChangedListener(phoneWathcer);
        etPhoneCode.addTextChangedListener(phoneWathcer);

        etRandowCode.addTextChangedListener(randomCodeWatcher);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        switch (id) {
            case R.id.et_find_pwd_phone://手机号码
                ivPhone.setSelected(hasFocus);
                break;
            case R.id.et_find_pwd_phone_code://手机验证码
                ivPhoneCode.setSelected(hasFocus);
                break;
            case R.id.et_find_pwd_randow_code://随机码
                ivRandomCode.setSelected(hasFocus);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_register_close:
                finish();
                break;
            case R.id.login_code_refresh:
            case R.id.login_refresh_randow_code:
                // Both the refresh area and its label delegate to a click on the code view itself.
                loginValidationCode.performClick();
                break;
            case R.id.btnNext:
                // The phone is checked first, then validateSubmit; only when both pass is the
                // number sent to the server check.
                if (!validatePhoneWithToast()) {
                    return;
                }
                if (!validateSubmit()){
                    return;
                }
                //校验手机号码
                UserModel checkPhoneNum = new UserModel(new ForgetPwdStateCallback(this));
                checkPhoneNum.checkPhoneNum(getPhone(), context);
                break;
            case R.id.get_find_pwd_phone_code://获取验证码
                // The countdown starts and state is set before requestSecurityCode validates the
                // phone, so a rejected number still leaves state true.
                startCountDown();
                state = true;
                requestSecurityCode();
                break;
        }
    }

    /**
     * 判断按钮是否可点击
     */
    public final boolean isNextEnabled() {
        // Unlike validateSubmit, this only tests that the codes are present, not that the graphic
        // code matches, and it shows no toast.
        if (StringUtils.isNullOrEmpty(getPhone())) {
            return false;
        }

        if (!PhoneValidator.isValid(getPhone())) {
            return false;
        }

        if (StringUtils.isNullOrEmpty(getPhoneCode())) {
            return false;
        }

        if (StringUtils.isNullOrEmpty(getRandomCode())) {
            return false;
        }
        return true;
    }

    /**
     * 判空
     */
    public final boolean validateSubmit() {
        if (StringUtils.isNullOrEmpty(getRandomCode())) {
            showToast("验证码不能为空!");
            return false;
        }

        // Exact, case-sensitive String.equals against the view's current code; for example, input
        // "ab12" against "AB12" fails.
        if (!loginValidationCode.getCodeString().equals(getRandomCode())) {
            showToast("图形验证码输入不正确!");
            return false;
        }

        if (StringUtils.isNullOrEmpty(getPhoneCode())) {
            showToast("手机验证码不能为空!");
            return false;
        }
        return true;
    }

    /**
     * 判断手机是否符合规范
     */
    public final boolean isPhoneValid() {
        if (StringUtils.isNullOrEmpty(getPhone())) {
            return false;
        }
        if (!PhoneValidator.isValid(getPhone())) {
            return false;
        }
        return true;
    }

    /**
     * 判断手机号码，并返回提示信息
     */
    public final boolean validatePhoneWithToast() {
        if (StringUtils.isNullOrEmpty(getPhone())) {
            showToast("手机号不能为空！");
            return false;
        }

        if (!PhoneValidator.isValid(getPhone())) {
            showToast("手机号输入不正确！");
            return false;
        }
        return true;
    }

    /**
     * 手机验证码
     */
    public final String getPhoneCode() {
        // replaceAll with a single space removes only ASCII spaces; "139 1234 5678" becomes
        // "13912345678", while tabs or other whitespace stay.
        return etPhoneCode.getText().toString().replaceAll(" ", "");
    }

    /**
     * 手机随机码
     */
    public final String getRandomCode() {
        return etRandowCode.getText().toString().replaceAll(" ", "");
    }

    /**
     * 手机号
     */
    public final String getPhone() {
        String phone = etPhoneNumber.getText().toString().replaceAll(" ", "");
        return phone;
    }

    public final void updateNextButton() {
        btnNext.setEnabled(isNextEnabled());
    }

    public final void updateCodeButton() {
        // Enabled only when state is false and the phone passes PhoneValidator.
        getPhoneCode.setEnabled(!state && isPhoneValid());
    }

    /**
     * 开始倒计时
     */
    public final void startCountDown() {
        // A fresh helper is made on every tap, bound to the code button with its idle and running
        // labels; the finish listener is built with this activity.
        countDownTimer = new CountDownHelper(getPhoneCode, "获取验证码", "剩余", 120L, 1);
        countDownTimer.setOnFinishListener(new ForgetPwdCountdownFinishListener(this));
        countDownTimer.start();
    }

    /**
     * 请求获取验证码
     */
    public final void requestSecurityCode() {
        if (!validatePhoneWithToast()) {
            state = true;
            return;
        }
        UserModel model = new UserModel(new ForgetPwdSendCodeCallback(this));
        // "3" is passed unchanged together with the context and the space-stripped phone; the send
        // result goes to ForgetPwdSendCodeCallback.
        model.getSecurityCode(context, "3", getPhone());
    }
}
