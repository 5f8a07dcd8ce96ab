/*
 * Screen where the user enters a new password for the phone number passed in the intent and
 * submits it through UserModel.forgetPwd. Typing is watched by SetPwdTextWatcher, and the commit
 * button is enabled only while the field is non-empty. On commit the password is validated,
 * encrypted with Sm2Encryptor using a fixed hex constant, and sent, with SetPwdCallback receiving
 * the result. Static helpers forward toast and button-refresh calls to a given instance.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.SetPwdCallback;
import app.callback.SetPwdTextWatcher;
import app.ui.listener2.SpaceInputFilter;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.util.Sm2Encryptor;
import app.util.HexUtils;
import app.util2.StringUtils;
import app.validation.PhoneValidator;

import foundation.base.activity.BaseActivity;

import java.io.IOException;

public class SetPwdActivity extends BaseActivity {
    public ImageView iv_register_close;//关闭
    public ImageView iv_register_password;//密码
    public EditText edt_register_password;//密码输入框
    public Button btnCommit;

    /**
     * Read from the "userPhoneNum" intent extra in onCreate; null if the extra is absent.
     */
    public String userPhone;
    public TextWatcher textWatcher = new SetPwdTextWatcher(this);;
    public static void showMessage(SetPwdActivity activity, String message) {
        activity.showToast(message);
    }


    @Override
    public View createContentView() {
        View contentView = inflateLayout(R.layout.activity_set_password);
        iv_register_close = contentView.findViewById(R.id.iv_register_close);
        iv_register_password = contentView.findViewById(R.id.iv_register_password);
        edt_register_password = contentView.findViewById(R.id.edt_register_password);
        btnCommit = contentView.findViewById(R.id.btnCommit);
        return contentView;
    }

    /**
     * True for any non-empty text, including text that would still fail validatePassword; it only
     * drives the button's enabled state.
     */
    public final boolean hasPassword() {
        return !StringUtils.isNullOrEmpty(getPassword());
    }

    /**
     * The empty check runs first so an empty field gets its own message; otherwise
     * PhoneValidator.isStrongPassword decides, and on false a toast explains the required mix of
     * characters.
     */
    public final boolean validatePassword() {

        if (StringUtils.isNullOrEmpty(getPassword())) {
            showToast("密码不能为空!");
            return false;
        }
        if (!PhoneValidator.isStrongPassword(getPassword())) {
            showToast("密码不少于8位,包含数字、大写字母、小写字母、特殊字符任意3种组合!");
            return false;
        }

        return true;
    }

    public final String getPassword() {
        return edt_register_password.getText().toString();
    }

    public final void updateCommitButton() {
        btnCommit.setEnabled(hasPassword());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_register_close:
                finish();
                break;
            case R.id.btnCommit:

                // Invalid input leaves the screen as it is and sends nothing.
                if (!validatePassword()) {
                    return;
                }

                UserModel forgotModel = new UserModel(new SetPwdCallback(this));
                // The hex constant is turned into bytes and passed to Sm2Encryptor.encrypt
                // together with the password bytes. If encryption throws IOException, the stack
                // trace is printed and no request is made. The third argument to forgetPwd is an
                // empty string.
                try {
                    //密码加密后提交
                    forgotModel.forgetPwd(context,userPhone,"", Sm2Encryptor.encrypt(HexUtils.toBytes("041877148AE180ACC74C673E3BB48B5059FC2C7E4A2DE590A7786B922976803A06B40A0D423DF315608EDA63E51BD952AB29E734636457096EE7687078C2BDEE1F"), getPassword().getBytes()));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userPhone = getIntent().getStringExtra("userPhoneNum");
        Utils.setEditTextInhibitInputSpeChat(edt_register_password);
        iv_register_close.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        edt_register_password.addTextChangedListener(textWatcher);
        // Spaces are filtered out and the length is capped at 20 characters.
        edt_register_password.setFilters(
                new InputFilter[]{new SpaceInputFilter(),new InputFilter.LengthFilter(20)});

        // The field starts empty, so this leaves the button disabled until input arrives.
        updateCommitButton();
    }

    /**
     * Static entry point that refreshes the commit button of the given instance.
     */
    public static void refreshCommitButton(SetPwdActivity activity) {
        activity.updateCommitButton();
    }
}
