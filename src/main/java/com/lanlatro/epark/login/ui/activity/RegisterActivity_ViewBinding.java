/*
 * Binds the registration screen to RegisterActivity: the phone, password and security-code inputs,
 * the save checkbox, the head and close views, the register-link and privacy-policy texts, the
 * image verify-code view and the security-code button. Only the privacy-policy text gets a click
 * listener, and it calls onViewClicked without passing the view. unbind clears all twelve fields
 * and detaches that one listener, and fails if called twice.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.login.view.EImgVeriCodeView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Held only so unbind can remove the privacy-policy listener.
   */
  private View view2131231871;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.etSecurityCode = Utils.findRequiredViewAsType(source, R.id.code_tx, "field 'etSecurityCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.cbSave = Utils.findRequiredViewAsType(source, R.id.save_check, "field 'cbSave'", CheckBox.class);
    target.ivHead = Utils.findRequiredView(source, R.id.iv_register_head, "field 'ivHead'");
    target.backBtn = Utils.findRequiredView(source, R.id.iv_register_close, "field 'backBtn'");
    target.txRegisterUrl = Utils.findRequiredViewAsType(source, R.id.tx_register_url, "field 'txRegisterUrl'", TextView.class);
    // The view is looked up once as a plain View and then cast, so one reference serves both the
    // field and the listener; castView throws if the layout uses a different widget type.
    view = Utils.findRequiredView(source, R.id.park_privacy_policy, "field 'park_privacy_policy' and method 'onViewClicked'");
    target.park_privacy_policy = Utils.castView(view, R.id.park_privacy_policy, "field 'park_privacy_policy'", TextView.class);
    view2131231871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so this listener cannot tell which view was tapped;
        // that works only because it is attached to this single view.
        target.onViewClicked();
      }
    });
    target.he = Utils.findRequiredViewAsType(source, R.id.he, "field 'he'", TextView.class);
    // Checked against the custom EImgVeriCodeView class, so the layout must place that view, or a
    // subclass of it, at evc_view.
    target.evcView = Utils.findRequiredViewAsType(source, R.id.evc_view, "field 'evcView'", EImgVeriCodeView.class);
    target.btnSecurityCode = Utils.findRequiredViewAsType(source, R.id.code_btn, "field 'btnSecurityCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The null check makes a second unbind throw rather than clear fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCommit = null;
    target.etSecurityCode = null;
    target.etPhone = null;
    target.etPwd = null;
    target.cbSave = null;
    target.ivHead = null;
    target.backBtn = null;
    target.txRegisterUrl = null;
    target.park_privacy_policy = null;
    target.he = null;
    target.evcView = null;
    target.btnSecurityCode = null;

    view2131231871.setOnClickListener(null);
    view2131231871 = null;
  }
}
