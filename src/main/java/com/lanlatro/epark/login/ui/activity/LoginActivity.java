/*
 * Shows the login screen and prefills the phone field from the intent or from saved
 * SettingPreferences. The login button stays enabled only for an 11-character user name with a
 * password of at least six characters. The name and an MD5 password are then handed to
 * LoginPresenter. A saved account appears as an obscured number plus marker password text, and
 * getUserName and requestLogin swap these back for the stored phone and stored password.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.interfaces.LoginContract;
import com.lanlatro.epark.login.model.LoginModel;
import com.lanlatro.epark.login.presenter.LoginPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.util.MathsUtil;
import common.util.NetworkUtils;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.SimpleTextWatcher;

/**
 * 登录界面
 */
public class LoginActivity extends BasisActivity<LoginPresenter> implements View.OnClickListener,
        LoginContract.IViewSub, View.OnFocusChangeListener {
    @BindView(R.id.iv_login_close)
    View ivClose;
    @BindView(R.id.iv_login_head)
    View ivHead;
    @BindView(R.id.login_name)
    EditText etName;
    @BindView(R.id.login_pw)
    EditText etPwd;
    @BindView(R.id.login_btn)
    Button btnLogin;
    protected static final int REQUEST_CODE_REGISTER = 1;
    protected static final String PHONENUMBER = "phonenumber";
    private String phoneStr = "";
    public static boolean hasCheckVersion = false;

    @Nullable
    @BindView(R.id.tx_register_tips)
    TextView tx_register;//注册

    @BindView(R.id.tx_forget)
    TextView tx_forget;//忘记密码

    private SettingPreferences spf;
    private String pwMD5 = "";
    private String phoneNo = "";
    /**
     * Marker text put in the password field when a stored password exists. requestLogin recognises
     * it and sends the saved value instead of hashing the field text.
     */
    private String PW = "&&%%$$&&&&";

    public static void to(Context context) {
        // Subclass.getClass decides which Activity class is actually started for LoginActivity.
        Intent intent = new Intent(context, Subclass.getClass(LoginActivity.class));
        context.startActivity(intent);
    }

    public static void to(Activity context, int requestCode) {
        to(context, null, requestCode);
    }

    public static void to(Activity activity, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, Subclass.getClass(LoginActivity.class));
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        this.mPresenter = new LoginPresenter(this, this, new LoginModel());
    }

    @Override
    protected void initData() {
        initRxbus();
    }


    @Override
    public void initView() {
        spf = SettingPreferences.getInstance();
        ivClose.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnLogin.setEnabled(false);
        tx_register.setOnClickListener(this);
        tx_forget.setOnClickListener(this);

        // STATUS 1 takes the phone number from the intent and wins over saved credentials.
        // Otherwise a saved phone with a saved password fills both fields, and a saved phone alone
        // fills only the name.
        if (1 == getIntent().getIntExtra("STATUS", 0)) {
            etName.setText(getIntent().getStringExtra(PHONENUMBER));
            etPwd.setText("");
            etPwd.requestFocus();
        } else if (!"".equals(spf.getUserPhone()) && !"".equals(spf.getUserPassword())) {
            //判断本地是否有账号密码
            phoneStr = spf.getUserPhoneObscure();
            etName.setText(phoneStr);
            etPwd.setText(PW);
        } else if (!"".equals(spf.getUserPhone())) {
            phoneStr = spf.getUserPhoneObscure();
            etName.setText(phoneStr);
            etPwd.setText("");
            etPwd.requestFocus();
        }

        // Covers the prefilled case before any text change fires the watcher. A prefilled password
        // longer than six characters enables the button here, without the name-length check.
        if (getPassword().length() > 6) {
            btnLogin.setEnabled(true);
        }

        etName.addTextChangedListener(loginWatch);
        etPwd.addTextChangedListener(loginWatch);
        etName.setOnFocusChangeListener(this);
        etPwd.setOnFocusChangeListener(this);
        etPwd.getRootView().setBackgroundColor(Color.WHITE);

        // Showing this screen ends the push and analytics session of the previous user.
        PushManager.logout(this);
        UMAnalyzer.onSignOff();
        UMAnalyzer.onEvent(mContext, "Login_page");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UMAnalyzer.onEvent(mContext, "Login_return");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    private TextWatcher loginWatch = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String name = etName.getText().toString();
            // An edited obscured number cannot be resolved, so any text with '*' that no longer
            // equals phoneStr is cleared. For example, deleting one digit of the shown number
            // empties the field.
            if (name.contains("*")) {
                if (TextUtils.isEmpty(phoneStr) || !name.equals(phoneStr)) {
                    etName.setText(null);
                }
            }

            // For example, password 'abc123' (6 characters) with an 11-character name enables the
            // button. A 10-character name or a 5-character password disables it.
            if (getPassword().length() >= 6) {
                if (getUserName().length() == 11) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            } else {
                btnLogin.setEnabled(false);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_close://关闭
                finish();
                UMAnalyzer.onEvent(mContext, "Login_return");
                break;
            case R.id.login_btn://登录按钮
                boolean isOpen = NetworkUtils.isNetworkAvailable(this);
                if (!isOpen) {
                    TagUtil.showToast(this, "无法连接网络");
                }
                UMAnalyzer.onEvent(mContext, "Login_submit");
                requestLogin(getUserName(), getPassword());
                break;
            case R.id.tx_register_tips://注册
                RegisterActivity.to(this, REQUEST_CODE_REGISTER);
                break;
            case R.id.tx_forget:
                // Passes both the raw field text and the resolved real phone number.
                ForgetPwdActivity.to(this, etName.getText().toString().trim(), getUserName());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful registration also closes login, returning to whatever screen opened it.
        if (REQUEST_CODE_REGISTER == requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * 检查登录名密码
     */
    private void requestLogin(String name, String pw) {
        // An unchanged marker means the user kept the saved password, so the stored value from
        // SettingPreferences is sent as-is rather than hashed again.
        if (pw.equals(PW)) {
            pwMD5 = spf.getUserPassword();
        } else {
            pwMD5 = MathsUtil.getMD5Code(pw);
        }
        phoneNo = name;
        mPresenter.reqLogin(name, pwMD5);
    }

    /**
     * Only text exactly equal to the obscured phoneStr is replaced by the stored real number.
     * Anything else is kept as typed and passed through StringsUtil.deleterTrim.
     */
    public String getUserName() {
        String userName = etName.getText().toString();
        if (userName.contains("*")) {
            if (!(TextUtils.isEmpty(phoneStr)) && userName.equals(phoneStr)) {
                userName = spf.getUserPhone();
            }
        }
        return StringsUtil.deleterTrim(userName);
    }

    public String getPassword() {
        return etPwd.getText().toString();
    }

}
