/*
 * Registration form with a phone number, an SMS code, an on-screen captcha code, a password and
 * two agreement links. Text watchers on the fields hold this activity; updatePhoneCodeButton and
 * updateRegisterButton recompute which buttons are enabled from the fields. Asking for an SMS code
 * starts a countdown on that button and sets codeSent; the request itself goes out only if the
 * phone number validates. Registering checks the phone, then the form, then the agreement box, and
 * only then calls checkPhoneNum with RegisterCompareCallback. The public static methods give code
 * outside the class the fields and helpers.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.CountdownFinishListener;
import app.callback.RegisterCodeTextWatcher;
import app.callback.RegisterCompareCallback;
import app.callback.RegisterAgreementCallback;
import app.callback.RegisterPrivacyPolicyCallback;
import app.callback.RegisterTextWatcher;
import app.callback.SendCodeCallback;
import app.ui.listener2.SpaceInputFilter;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.validation.CountDownHelper;
import app.validation.PhoneValidator;

import app.util2.StringUtils;

import foundation.base.activity.BaseActivity;

/**
 * @Description: 注册Activity
 */

public class RegisterActivity extends BaseActivity implements View.OnFocusChangeListener {
    public ImageView closeIcon;
    public ImageView phoneIcon;
    public EditText phoneEdit;
    public TextView phoneCodeButton;
    public ImageView phoneCodeIcon;
    public EditText phoneCodeEdit;
    public ImageView randomCodeIcon;
    public EditText randomCodeEdit;
    /**
     * Holds the captcha that validateRegisterForm compares against. Both refresh controls forward
     * to its click.
     */
    public com.lanlatro.epark.pub.nanjing.ui.ValidationCode validationCode;
    public LinearLayout codeRefreshLayout;
    public TextView refreshRandomCodeText;
    public ImageView passwordIcon;
    public EditText passwordEdit;
    public Button registerButton;
    /**
     * Replaced by a new helper each time the code button is tapped.
     */
    public CountDownHelper countDownTimer;
    /**
     * Boxed Boolean, starting false. Once it is true, updatePhoneCodeButton keeps the code button
     * disabled until setCodeSent changes it.
     */
    public Boolean codeSent = false;
    public CheckBox agreementCheckBox;
    public TextView userAgreementText;
    public TextView privacyPolicyText;
    public UserModel userModel;
    /**
     * Written and read only through setCaptcha and getCaptcha in the shown code.
     */
    public String captchaText;

    @Override
    public View createContentView() {
        View view = inflateLayout(R.layout.activity_register);
        closeIcon = (ImageView) view.findViewById(R.id.iv_register_close);
        phoneIcon = (ImageView) view.findViewById(R.id.iv_register_phone);
        phoneEdit = (EditText) view.findViewById(R.id.et_register_phone);
        phoneCodeIcon = (ImageView) view.findViewById(R.id.iv_register_phone_code);
        phoneCodeEdit = (EditText) view.findViewById(R.id.et_register_phone_code);
        phoneCodeButton = (TextView) view.findViewById(R.id.get_register_phone_code);
        randomCodeIcon = (ImageView) view.findViewById(R.id.iv_register_randow_code);
        randomCodeEdit = (EditText) view.findViewById(R.id.et_register_randow_code);
        codeRefreshLayout = (LinearLayout) view.findViewById(R.id.login_code_refresh);
        validationCode = (com.lanlatro.epark.pub.nanjing.ui.ValidationCode) view.findViewById(R.id.validation_code);
        refreshRandomCodeText = (TextView) view.findViewById(R.id.login_refresh_randow_code);
        passwordIcon = (ImageView) view.findViewById(R.id.iv_register_password);
        passwordEdit = (EditText) view.findViewById(R.id.edt_register_password);
        agreementCheckBox = (CheckBox) view.findViewById(R.id.cb_agreement);
        userAgreementText = (TextView) view.findViewById(R.id.tv_register_announce);
        privacyPolicyText = (TextView) view.findViewById(R.id.tv_register_yszc);
        registerButton = (Button) view.findViewById(R.id.btnRegister);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setEditTextInhibitInputSpeChat(passwordEdit);
        closeIcon.setOnClickListener(this);
        codeRefreshLayout.setOnClickListener(this);
        refreshRandomCodeText.setOnClickListener(this);
        phoneCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        userAgreementText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(this);
        phoneCodeEdit.setOnFocusChangeListener(this);
        randomCodeEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
        // The watchers are fields set at construction, so they exist before onCreate attaches
        // them. Phone and SMS code share one watcher, captcha and password the other.
        phoneEdit.addTextChangedListener(phoneTextWatcher);
        phoneCodeEdit.addTextChangedListener(phoneTextWatcher);
        randomCodeEdit.addTextChangedListener(passwordTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        // SpaceInputFilter runs first, then passwords are capped at 20 characters.
        passwordEdit.setFilters(new InputFilter[]{new SpaceInputFilter(), new InputFilter.LengthFilter(20)});
        passwordEdit.setHint(R.string.et_hint_tips);
        // Run once at start so both buttons match the empty fields: isPhoneValid and
        // isRegisterEnabled both return false for an empty phone number.
        updatePhoneCodeButton();
        updateRegisterButton();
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
                validationCode.performClick();
                break;
            case R.id.get_register_phone_code:
                // The countdown starts and codeSent is set before the request, so the button stays
                // disabled even when requestSecurityCode then rejects the phone number.
                startCountDown();
                codeSent = true;
                requestSecurityCode();
                break;
            case R.id.btnRegister:
                // Each check shows its own toast and stops, so one tap shows at most one message.
                if (!validatePhone())
                    return;
                if (!validateRegisterForm()) {
                    return;
                }
                if (!agreementCheckBox.isChecked()) {
                    showToast("请先勾选用户协议!");
                    return;
                }
                new UserModel(new RegisterCompareCallback(this)).checkPhoneNum(getPhoneNumber(), context);
                break;
            case R.id.tv_register_announce:
                // The agreement and privacy requests differ only in callback and type string; the
                // last one built stays in userModel.
                userModel = new UserModel(new RegisterAgreementCallback(this));
                userModel.getAgreementAddressByType(context, "userprotocol");
                break;
            case R.id.tv_register_yszc:
                userModel = new UserModel(new RegisterPrivacyPolicyCallback(this));
                userModel.getAgreementAddressByType(context, "privacypolicy");
                break;
        }
    }

    /**
     * Each field's icon is selected exactly while that field has focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //输入框获得焦点时选中对应图标
        switch (v.getId()) {
            case R.id.et_register_phone:
                phoneIcon.setSelected(hasFocus);
                break;
            case R.id.et_register_phone_code:
                phoneCodeIcon.setSelected(hasFocus);
                break;
            case R.id.et_register_randow_code:
                randomCodeIcon.setSelected(hasFocus);
                break;
            case R.id.edt_register_password:
                passwordIcon.setSelected(hasFocus);
                break;
            default:
                break;
        }
    }

    public TextWatcher phoneTextWatcher = new RegisterTextWatcher(this);
    public TextWatcher passwordTextWatcher = new RegisterCodeTextWatcher(this);

    public final void startCountDown() {
        // Passes the button, its two labels, 120L and 1 to CountDownHelper, and
        // CountdownFinishListener is told when it ends.
        countDownTimer = new CountDownHelper(phoneCodeButton, "获取验证码", "剩余", 120L, 1);
        countDownTimer.setListener(new CountdownFinishListener(this));
        countDownTimer.startCountdown();
    }

    /**
     * Checks the captcha, then the SMS code, then the password. The captcha compare uses
     * String.equals after spaces are removed from the input, so "ab12" against "AB12" fails.
     */
    public final boolean validateRegisterForm() {
        String randomCode = getRandomCode();
        String phoneCode = getPhoneCodeText();
        if (StringUtils.isEmpty(randomCode)) {
            showToast("验证码不能为空!");
            return false;
        } else if (!validationCode.getCodeString().equals(randomCode)) {
            showToast("图形验证码输入不正确!");
            return false;
        }
        if (StringUtils.isEmpty(phoneCode)) {
            showToast("手机验证码不能为空!");
            return false;
        }
        //密码验证
        if (StringUtils.isEmpty(getPassword())) {
            showToast("密码不能为空!");
            return false;
        }
        if (!PhoneValidator.isValidPassword(getPassword())) {
            showToast("密码不少于8位,包含数字、大写字母、小写字母、特殊字符任意3种组合!");
            return false;
        }
        return true;
    }

    public final boolean validatePhone() {
        String phone = getPhoneNumber();
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号不能为空！");
            return false;
        } else if (!PhoneValidator.isValidPhone(phone)) {
            showToast("手机号输入不正确！");
            return false;
        }
        return true;
    }

    /**
     * Checks the phone format but only the presence of the two codes and the password. It doesn't
     * compare the captcha or test password strength, so an enabled button can still fail on tap.
     */
    public final boolean isRegisterEnabled() {
        //手机号码验证
        if (StringUtils.isEmpty(getPhoneNumber())) {
            return false;
        }
        if (!PhoneValidator.isValidPhone(getPhoneNumber())) {
            return false;
        }

        //手机验证码验证
        if (StringUtils.isEmpty(getPhoneCodeText())) {
            return false;
        }

        //图形验证码验证
        if (StringUtils.isEmpty(getRandomCode())) {
            return false;
        }

        //密码验证
        return !StringUtils.isEmpty(getPassword());
    }

    /**
     * Same test as validatePhone but without toasts, so it can run on every keystroke.
     */
    public final boolean isPhoneValid() {

        if (StringUtils.isEmpty(getPhoneNumber())) {
            return false;
        }
        return PhoneValidator.isValidPhone(getPhoneNumber());
    }

    /**
     * An invalid phone number gets validatePhone's toast and sends nothing, and codeSent is still
     * true. Valid numbers are sent with type "1".
     */
    public final void requestSecurityCode() {
        if (!validatePhone()) {
            codeSent = true;
            return;
        }
        new UserModel(new SendCodeCallback(this)).getSecurityCode(context, "1", getPhoneNumber());
    }

    public final void updateRegisterButton() {
        registerButton.setEnabled(isRegisterEnabled());
    }

    /**
     * The button is enabled only when no code has been requested and the phone number is valid.
     */
    public final void updatePhoneCodeButton() {
        //如果已经请求过验证码
        if (codeSent)
            phoneCodeButton.setEnabled(false);
        else
            //判断手机号是否符合规范
            phoneCodeButton.setEnabled(isPhoneValid());
    }

    public final String getPhoneCodeText() {
        // Removes only space characters; for example, "138 0013 8000" becomes "13800138000". Tabs
        // and other whitespace stay.
        return phoneCodeEdit.getText().toString().replaceAll(" ", "");
    }

    public final String getRandomCode() {
        return randomCodeEdit.getText().toString().replaceAll(" ", "");
    }

    public final String getPhoneNumber() {
        return phoneEdit.getText().toString().replaceAll(" ", "");
    }

    public final String getPassword() {
        // Unlike the other getters, this one does not strip spaces.
        return passwordEdit.getText().toString();
    }

    /**
     * All eight Register…Context getters return the same context field.
     */
    public static Context getRegisterContext(RegisterActivity element) {
        return element.context;
    }

    public static Context getRegisterHostContext(RegisterActivity element) {
        return element.context;
    }

    public static Context getRegisterViewContext(RegisterActivity element) {
        return element.context;
    }

    public static Context getRegisterPageContext(RegisterActivity element) {
        return element.context;
    }

    public static String getCaptcha(RegisterActivity element) {
        return element.captchaText;
    }

    public static String getPhoneCode(RegisterActivity element) {
        return element.getPhoneCodeText();
    }

    public static TextView getPhoneCodeButton(RegisterActivity element) {
        return element.phoneCodeButton;
    }

    public static void refreshPhoneCodeButton(RegisterActivity element) {
        element.updatePhoneCodeButton();
    }

    public static void refreshRegisterButton(RegisterActivity element) {
        element.updateRegisterButton();
    }

    public static String getPhoneNumber(RegisterActivity element) {
        return element.getPhoneNumber();
    }

    public static String getPassword(RegisterActivity element) {
        return element.getPassword();
    }

    public static Context getRegisterAppContext(RegisterActivity element) {
        return element.context;
    }

    public static Context getRegisterBaseContext(RegisterActivity element) {
        return element.context;
    }

    public static Context getRegisterFormContext(RegisterActivity element) {
        return element.context;
    }

    public static Context getRegisterScreenContext(RegisterActivity element) {
        return element.context;
    }

    public static Boolean setCodeSent(RegisterActivity element, Boolean value) {
        element.codeSent = value;
        return value;
    }

    public static String setCaptcha(RegisterActivity element, String value) {
        element.captchaText = value;
        return value;
    }

    /**
     * openAgreementPage and openTargetPage both pass the target to readyGoAndFinishDefault
     * unchanged.
     */
    public static void openAgreementPage(RegisterActivity element, Class target) {
        element.readyGoAndFinishDefault(target);
    }

    public static void openTargetPage(RegisterActivity element, Class target) {
        element.readyGoAndFinishDefault(target);
    }

    /**
     * showRegisterError and showRegisterNotice both show the text as a toast.
     */
    public static void showRegisterError(RegisterActivity element, String value) {
        element.showToast(value);
    }

    public static void showRegisterNotice(RegisterActivity element, String value) {
        element.showToast(value);
    }

}
