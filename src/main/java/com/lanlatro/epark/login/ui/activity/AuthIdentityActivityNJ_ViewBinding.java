/*
 * Binds the identity-verification screen's views to fields of AuthIdentityActivityNJ. The
 * constructor finds the name and identity inputs, the delete and header images and the commit
 * button in the source view. It stores each one in the activity and sends clicks on the three
 * clickable views to the activity's onClick. Those three views are also kept here so that unbind,
 * which may run only once, can detach their listeners and clear every field it set.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class AuthIdentityActivityNJ_ViewBinding implements Unbinder {
  private AuthIdentityActivityNJ target;

  /**
   * Kept only so unbind can remove this view's click listener; the same applies to the two fields
   * below.
   */
  private View view2131298557;
  private View view2131298558;
  private View view2131297812;

  @UiThread
  public AuthIdentityActivityNJ_ViewBinding(AuthIdentityActivityNJ target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthIdentityActivityNJ_ViewBinding(final AuthIdentityActivityNJ target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etName'", EditText.class);
    target.etIdentity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'etIdentity'", EditText.class);
    // findRequiredView throws an exception that quotes this description when the id is absent, so
    // a layout missing any of these ids cannot bind at all.
    view = Utils.findRequiredView(source, R.id.deletepic, "field 'deletepic' and method 'onClick'");
    target.deletepic = Utils.castView(view, R.id.deletepic, "field 'deletepic'", ImageView.class);
    view2131298557 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onClick'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", ImageView.class);
    view2131298558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131297812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthIdentityActivityNJ target = this.target;
    // A second call throws instead of silently doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdentity = null;
    target.deletepic = null;
    target.headerImg = null;
    target.btnCommit = null;

    // Listeners are detached before the references are dropped, so the anonymous listeners, which
    // hold the activity, are no longer reachable from the views.
    view2131298557.setOnClickListener(null);
    view2131298557 = null;
    view2131298558.setOnClickListener(null);
    view2131298558 = null;
    view2131297812.setOnClickListener(null);
    view2131297812 = null;
  }
}
