/*
 * Wires the views of Forget_TwoStepActivity's forget-password step into its fields with
 * ButterKnife, and clears those fields again on unbind.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * 忘记密码界面
 */
public class Forget_TwoStepActivity_ViewBinding implements Unbinder {
    private Forget_TwoStepActivity target;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    @UiThread
    public Forget_TwoStepActivity_ViewBinding(Forget_TwoStepActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Forget_TwoStepActivity_ViewBinding(Forget_TwoStepActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout. The close and head views
        // stay plain Views, while the edit text and button are cast to their exact types.
        target.ivClose = Utils.findRequiredView(source, R.id.iv_forget_two_close, "field 'ivClose'");
        target.ivHead = Utils.findRequiredView(source, R.id.iv_forget_two_head, "field 'ivHead'");
        target.etPwdTwo = Utils.findRequiredViewAsType(source, R.id.et_pwd_two, "field 'etPwdTwo'", EditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.fgtwo_btn, "field 'btnNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Forget_TwoStepActivity target = this.target;
        // A second unbind fails fast instead of quietly clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivHead = null;
        target.etPwdTwo = null;
        target.btnNext = null;
    }
}
