/*
 * Binds ModifyLoginPwdActivity's two password fields and submit button with ButterKnife, and
 * clears them on unbind.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

import materialedittext.MaterialEditText;

/**
 * 修改密码界面
 */
public class ModifyLoginPwdActivity_ViewBinding implements Unbinder {
    private ModifyLoginPwdActivity target;

    @UiThread
    public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the
        // expected type.
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", MaterialEditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", MaterialEditText.class);
        target.btnModifyPwd = Utils.findRequiredViewAsType(source, R.id.btn_modify_pwd, "field 'btnModifyPwd'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyLoginPwdActivity target = this.target;
        // Unbinding twice fails fast. target is nulled before the fields, so the state is cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPwd = null;
        target.etNewPwd = null;
        target.btnModifyPwd = null;
    }
}
