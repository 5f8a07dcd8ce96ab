/*
 * Finds each annotated view of ForgetPwdActivity by its id and assigns it to the activity's field.
 * unbind later sets those fields to null. Lookups fail fast when a required view is absent from
 * the layout.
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
import com.lanlatro.epark.login.view.EImgVeriCodeView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing, naming the field in the message.
    target.ivClose = Utils.findRequiredView(source, R.id.iv_forget_pwd_close, "field 'ivClose'");
    target.ivHead = Utils.findRequiredView(source, R.id.iv_forget_pwd_head, "field 'ivHead'");
    target.txPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'txPhoneNum'", EditText.class);
    target.evcView = Utils.findRequiredViewAsType(source, R.id.evc_view, "field 'evcView'", EImgVeriCodeView.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.code_tx, "field 'etMsgCode'", EditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.code_btn, "field 'btnGetCode'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_forget_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Binding can be cleared only once. A second unbind throws, because target has already been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivHead = null;
    target.txPhoneNum = null;
    target.evcView = null;
    target.etMsgCode = null;
    target.btnGetCode = null;
    target.btnNext = null;
  }
}
