/*
 * Hosts the phone-and-password login screen and, on the first use of the app, a privacy-policy
 * dialog. createContentView binds the views, and onCreate wires them to this activity as click and
 * focus listener and to a shared text watcher. The login button's enabled state comes from
 * isInputValid, which reads the current field text through getPhone and getPassword. A login click
 * re-checks the fields, hashes the password and hands the request to UserModel, whose outcome goes
 * to LoginResultCallback. The dialog is cached in the dialog field and cleared again when either
 * of its buttons is pressed.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.LoginResultCallback;
import app.callback.LoginTextWatcher;
import app.callback.PrivacyPolicySpan;
import app.callback.AgreementSpan;
import app.ui.listener2.SpaceInputFilter;

import app.validation.DialogUtils;
import app.validation.PhoneValidator;
import com.lanlatro.epark.pub.nanjing.tool.NanJingSignUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;

import foundation.base.activity.BaseActivity;

public class LoginActivity extends BaseActivity implements View.OnFocusChangeListener {

    public ImageView ivCancel;
    public TextView tvRegister;
    public EditText et_phone;
    public EditText et_password;
    public Button btnLogin;
    public TextView tvForgetPwd;
    public ImageView iv_phone;
    public ImageView iv_password;
    public UserModel userModel;


    @Override
    public View createContentView() {
        View contentView = inflateLayout(R.layout.activity_login);
        ivCancel = (ImageView) contentView.findViewById(R.id.ivCancel);
        tvRegister = (TextView) contentView.findViewById(R.id.tvRegister);
        et_phone = (EditText) contentView.findViewById(R.id.et_phone);
        iv_phone = (ImageView) contentView.findViewById(R.id.iv_phone);
        et_password = (EditText) contentView.findViewById(R.id.et_password);
        iv_password = (ImageView) contentView.findViewById(R.id.iv_password);
        btnLogin = (Button) contentView.findViewById(R.id.btnLogin);
        tvForgetPwd = (TextView) contentView.findViewById(R.id.tvForgetPwd);
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything below uses the views bound in createContentView, so it relies on
        // super.onCreate having built the content view first.
        super.onCreate(savedInstanceState);
        // Sets the button's starting state; with both fields empty, isInputValid returns false and
        // the button starts disabled.
        updateLoginButton();
        ivCancel.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        et_phone.setOnFocusChangeListener(this);
        et_password.setOnFocusChangeListener(this);
        et_phone.addTextChangedListener(textWatcher);
        et_password.addTextChangedListener(textWatcher);
        iv_phone.setOnClickListener(this);
        iv_password.setOnClickListener(this);
        // The password field drops spaces through SpaceInputFilter and is capped at 20 characters,
        // so getPassword never has to trim.
        et_password.setFilters(new InputFilter[]{new SpaceInputFilter(), new InputFilter.LengthFilter(20)});
        et_password.setHint(R.string.et_hint_tips);

        // Only the first use shows the policy dialog.
        if (AppContext.getInstance().getPrefs().isFirstUse()) {
            showPolicyDialog();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivCancel:
                finish();
                break;
            case R.id.tvRegister:
                openActivity(RegisterActivity.class);
                break;
            case R.id.btnLogin:
                // Each empty field stops here with a toast, before any request is built.
                if (StringUtils.isNullOrEmpty(getPhone())) {
                    showToast("请输入手机号!");
                    return;
                }
                if (StringUtils.isNullOrEmpty(getPassword())) {
                    showToast("请输入密码!");
                    return;
                }
                // The password is sent as its MD5 hash, never as typed text.
                new UserModel(new LoginResultCallback(this)).appLogin(getPhone(), NanJingSignUtils.MD5(getPassword()), context);
                break;
            case R.id.tvForgetPwd:
                openActivity(ForgetPwdActivity.class);
                break;
        }
    }

    public final String getPhone() {
        // All spaces are stripped, not just the ends, so "138 0013 8000" becomes "13800138000"
        // before validation and login.
        String phoneNum = et_phone.getText().toString().replaceAll(" ", "");
        return phoneNum;
    }

    public final String getPassword() {
        String pwd = et_password.getText().toString();
        return pwd;
    }

    /**
     * Created with the instance, before onCreate runs, so it already exists when onCreate attaches
     * it to both fields.
     */
    public TextWatcher textWatcher = new LoginTextWatcher(this);

    public final void updateLoginButton() {
        btnLogin.setEnabled(
                isInputValid());
    }

    /**
     * The checks run in order: empty phone, phone format through PhoneValidator, then empty
     * password. The first one that fails returns false.
     */
    public final boolean isInputValid() {
        if (StringUtils.isNullOrEmpty(getPhone())) {
            return false;
        }
        if (!PhoneValidator.isValidPhone(getPhone())) {
            return false;
        }
        if (StringUtils.isNullOrEmpty(getPassword())) {
            return false;
        }
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_phone:
                // Each field's icon shows as selected exactly while that field has focus.
                iv_phone.setSelected(hasFocus);
                break;
            case R.id.et_password:
                iv_password.setSelected(hasFocus);
                break;
        }
    }

    /**
     * Holds the policy dialog between calls to showPolicyDialog; the dialog's buttons set it back
     * to null.
     */
    public AlertDialog dialog;


    public final void showPolicyDialog() {

        // The dialog is built only once and reused while this field still holds it.
        if (null == dialog) {
            View contentView = inflateLayout(R.layout.dialog_firstuse_policy);
            TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
            TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
            TextView tv_agree = (TextView) contentView.findViewById(R.id.tv_agree);

            SpannableStringBuilder style = new SpannableStringBuilder();

            style.append("    感谢您对宁停车的支持!宁停车非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n" +
                    " 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +
                    " 2. 约定我们的限制责任、免责条款;\n" +
                    " 3.其他以颜色或加粗进行标识的重要条款。\n" +
                    "如您对以上协议有任何疑问，可通过人工客服与我们联系。您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!");

            // indexOf finds the first 《…》 title; the span ends at endIndex + 1 so the closing 》 is
            // inside it. For example, 《 at 60 and 》 at 65 give the range [60, 66).
            int startIndex = style.toString().indexOf("《");
            int endIndex = style.toString().indexOf("》");
            PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this);
            style.setSpan(privacyPolicySpan, startIndex, endIndex + 1,
                    0);

            // lastIndexOf finds the second bracketed title, so each of the two titles gets its own
            // span.
            startIndex = style.toString().lastIndexOf("《");
            endIndex = style.toString().lastIndexOf("》");
            AgreementSpan agreementSpan = new AgreementSpan(this);
            style.setSpan(agreementSpan, startIndex, endIndex + 1,
                    0);


            // Without LinkMovementMethod, taps on the spans would not reach them.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(style, TextView.BufferType.SPANNABLE);

            tv_cancel.setOnClickListener(v -> {
                AppContext.getInstance().setPushEnabled(true);
                dialog.dismiss();
                dialog = null;
                finish();
            });

            tv_agree.setOnClickListener(v -> {
                AppContext.getInstance().setPushEnabled(false);
                dialog.dismiss();
                dialog = null;
            });

            // The dialog can't be cancelled by back or by an outside touch, so only the cancel and
            // agree buttons close it.
            dialog = DialogUtils.createAlertDialog(context, contentView);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        // The dialog is not shown twice. Its width is set after show(): the screen width minus
        // 200.
        if (!dialog.isShowing()) {
            dialog.show();
            DialogUtils.setDialogCenteredWidth(dialog, context, ScreenUtils.getScreenWidth(context) - 200);
        }
    }
}
