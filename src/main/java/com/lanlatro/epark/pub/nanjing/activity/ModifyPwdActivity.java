/*
 * Lets the signed-in user change their password. createContentView binds the three password fields
 * and the submit button, and onCreate sets the title and back button and routes submit clicks to
 * onClick. A click runs checkInput first. Only if every check passes are the old and new passwords
 * encrypted with Sm2Encryptor under a fixed hex-encoded public key. UserModel.resetPwd then sends
 * them with the phone number from the app's stored user info, and a ModifyPwdCallback wrapping
 * this activity takes the reply.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.ModifyPwdCallback;
import app.util.Sm2Encryptor;
import app.util.HexUtils;

import app.validation.PhoneValidator;

import app.util2.StringUtils;

import foundation.base.activity.BaseActivity;

import java.io.IOException;

/**
 * 修改密码
 */

public class ModifyPwdActivity extends BaseActivity {

    public EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
    public Button submitButton;

    /**
     * Static forwarders to showToast, so any holder of the activity reference can show a message;
     * toastMessage does exactly the same.
     */
    public static void toast(ModifyPwdActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void toastMessage(ModifyPwdActivity activity, String msg) {
        activity.showToast(msg);
    }

    @Override
    public View createContentView() {
        View parent = inflateLayout(R.layout.activity_modify_pwd);

        oldPwdEdit = (EditText) parent.findViewById(R.id.etOldForgetPwd);
        newPwdEdit = (EditText) parent.findViewById(R.id.etNewForgetPwd);
        confirmPwdEdit = (EditText) parent.findViewById(R.id.etForgetPwd);
        submitButton = (Button) parent.findViewById(R.id.btForgetPwd);

        return parent;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: empty old, empty
     * new, empty confirm, new password fails the rule, confirm fails the rule, then mismatch.
     */
    public final boolean checkInput() {
        if (StringUtils.isEmpty(getOldPwd())) {
            showToast("旧密码不能为空!");
            return false;
        }
        if (StringUtils.isEmpty(getNewPwd())) {
            showToast("新密码不能为空!");
            return false;
        }
        if (StringUtils.isEmpty(getConfirmPwd())) {
            showToast("确认新密码不能为空!");
            return false;
        }
        if (!PhoneValidator.isValidPassword(getNewPwd())) {
            showToast("密码不少于8位,包含数字、大写字母、小写字母、特殊字符任意3种组合!");
            return false;
        }
        if (!PhoneValidator.isValidPassword(getConfirmPwd())) {
            showToast("密码不少于8位,包含数字、大写字母、小写字母、特殊字符任意3种组合!");
            return false;
        }
        // The confirm text is compared as typed, while the new password has its spaces removed. So
        // "Ab c1234!" typed in both fields gives "Abc1234!" against "Ab c1234!" and fails here.
        if (!getConfirmPwd().equals(getNewPwd())) {
            showToast("两次输入的密码不同!");
            return false;
        }
        return true;
    }

    public final String getNewPwd() {
        // replaceAll removes every plain space, but not tabs or other whitespace. The old and
        // confirm values are returned as typed.
        return newPwdEdit.getText().toString().replaceAll(" ", "");
    }

    public final String getOldPwd() {
        return oldPwdEdit.getText().toString();
    }

    public final String getConfirmPwd() {
        return confirmPwdEdit.getText().toString();
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; only the submit id is handled below.
        super.onClick(view);

        if (view.getId() == R.id.btForgetPwd) {
            if (!checkInput()) {
                return;
            }
            // A fresh UserModel and callback are built for each submit that passes validation.
            UserModel userModel = new UserModel(new ModifyPwdCallback(this));
            try {
                // 新旧密码均加密后提交
                userModel.resetPwd(context, AppContext.getInstance().getPrefs().getUserInfo().getUserPhoneNum(),
                        Sm2Encryptor.encrypt(HexUtils.toBytes("041877C6E2D8BBC41C91E91EC105F663A464C8DD285BFCEE781F3E4A52B0829500122DC94B3D21EE8ECD22125A1B5D70BFE2427887D1495C1B018E742727EF3AA0"),
                                getOldPwd().getBytes()), Sm2Encryptor.encrypt(HexUtils.toBytes("041877C6E2D8BBC41C91E91EC105F663A464C8DD285BFCEE781F3E4A52B0829500122DC94B3D21EE8ECD22125A1B5D70BFE2427887D1495C1B018E742727EF3AA0"), getNewPwd().getBytes()));
            } catch (IOException e) {
                // An IOException from this block is only printed; no toast is shown, so the form
                // just stays as it is.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("修改密码");
        setLeftButton();

        submitButton.setOnClickListener(this);
    }

    /**
     * Opens the given activity class through the base class's openActivity.
     */
    public static void jumpTo(ModifyPwdActivity activity, Class c) {
        activity.openActivity(c);
    }
}
