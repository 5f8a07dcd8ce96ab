/*
 * Binds the login screen's views to LoginActivity fields: the close and head views as plain Views,
 * the name and password inputs, the login button, and the register and forgot-password texts. No
 * click listeners are set here, so the activity must attach its own. unbind nulls each field and
 * can run only once.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so it must be called after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // These two are typed only as View, so no class check is done for them, unlike the lookups
    // below that verify the widget type.
    target.ivClose = Utils.findRequiredView(source, R.id.iv_login_close, "field 'ivClose'");
    target.ivHead = Utils.findRequiredView(source, R.id.iv_login_head, "field 'ivHead'");
    target.etName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'etName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.login_pw, "field 'etPwd'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'btnLogin'", Button.class);
    target.tx_register = Utils.findRequiredViewAsType(source, R.id.tx_register_tips, "field 'tx_register'", TextView.class);
    target.tx_forget = Utils.findRequiredViewAsType(source, R.id.tx_forget, "field 'tx_forget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivHead = null;
    target.etName = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.tx_register = null;
    target.tx_forget = null;
  }
}
