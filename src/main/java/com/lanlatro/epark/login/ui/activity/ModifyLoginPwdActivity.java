/*
 * Shows the change-password screen. Two watchers keep the submit button enabled only while both
 * fields hold at least six characters. The click handler rejects an unchanged password, or a new
 * one failing MathsUtil.regatRegax, before sending the phone number, old password and new password
 * to ModifyLoginPwdPresenter.
 */
package com.lanlatro.epark.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.presenter.ModifyLoginPwdPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import materialedittext.MaterialEditText;

public class ModifyLoginPwdActivity extends BasisActivity<ModifyLoginPwdPresenter> implements View.OnClickListener {
    @BindView(R.id.et_old_pwd)
    MaterialEditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    MaterialEditText etNewPwd;
    @BindView(R.id.btn_modify_pwd)
    Button btnModifyPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_login_pwd2;
    }

    @Override
    public void initPresenter() {
        this.mPresenter = new ModifyLoginPwdPresenter(this, this, null);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_change_pwd_close).setOnClickListener(this);
        // Sets the initial button state from whatever text the fields start with, before any
        // watcher exists.
        checkPasswordAndSetBtn(etOldPwd.getText().toString(), etNewPwd);
        btnModifyPwd.setOnClickListener(this);

        etOldPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each watcher passes its own new text plus the other field, so the button
                // reflects both fields after every edit.
                checkPasswordAndSetBtn(s, etNewPwd);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etNewPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                checkPasswordAndSetBtn(s, etOldPwd);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Both values must exceed five characters, but only the other field is trimmed. For example,
     * new '123456' with old '  abc  ' (trimmed length 3) keeps the button disabled.
     */
    private void checkPasswordAndSetBtn(CharSequence s, MaterialEditText et) {
        if (s.length() > 5) {
            if (et.getText().toString().trim().length() > 5) {
                btnModifyPwd.setEnabled(true);
            } else {
                btnModifyPwd.setEnabled(false);

            }
        } else {
            btnModifyPwd.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_change_pwd_close:
                finish();
                break;
            case R.id.btn_modify_pwd:
                UMAnalyzer.onEvent(mContext, "Me_passwordchange");
                String oldNewPwd = etOldPwd.getText().toString() + "";
                String newPwd = etNewPwd.getText().toString() + "";
                String phoneNo = SettingPreferences.getInstance().getUserPhone();
                // Checked before the format rule, so an identical pair gets this message even if
                // it would also fail regatRegax.
                if (oldNewPwd.equals(newPwd)) {
                    showMsg("新密码不能与原密码相同");
                    return;
                }
                if (!MathsUtil.regatRegax(newPwd)) {
                    // Clearing the new field also fires its watcher, which disables the button
                    // until a new password is typed.
                    etNewPwd.setText("");
                    showMsg("密码至少包含字母、数字或符号中的两种字符");
                }else {
                    // The phone number comes from SettingPreferences, not from this screen.
                    mPresenter.reqSetPwd(phoneNo, oldNewPwd, newPwd);
                }
                break;
        }
    }

}
