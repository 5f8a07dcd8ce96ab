/*
 * Connects the annotated fields of UserAuthActivity to the views in its layout, wires the header
 * image tap to onViewClicked, and clears these links again in unbind. Every lookup is required, so
 * a missing view ID stops binding with an exception that names the field.
 */
package com.lanlatro.epark.auth.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class UserAuthActivity_ViewBinding implements Unbinder {
  private UserAuthActivity target;

  private View headerImgView;

  @UiThread
  public UserAuthActivity_ViewBinding(UserAuthActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthActivity_ViewBinding(final UserAuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", ImageView.class);
    headerImgView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick burst opens the camera or the
    // viewer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txName = Utils.findRequiredViewAsType(source, R.id.user_auth_name_tx, "field 'txName'", TextView.class);
    target.txIDCard = Utils.findRequiredViewAsType(source, R.id.user_auth_idcard_tx, "field 'txIDCard'", TextView.class);
    target.btnOk = Utils.findRequiredView(source, R.id.user_auth_ok, "field 'btnOk'");
    target.deletepic = Utils.findRequiredViewAsType(source, R.id.deletepic, "field 'deletepic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImg = null;
    target.txName = null;
    target.txIDCard = null;
    target.btnOk = null;
    target.deletepic = null;

    // The listener is removed through the saved headerImgView because target.headerImg has just
    // been set to null.
    headerImgView.setOnClickListener(null);
    headerImgView = null;
  }
}
