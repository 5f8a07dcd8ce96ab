/*
 * Attaches the subclass's privacy-policy click handler on top of the parent class's bindings and
 * detaches it again in unbind.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public final class RegisterActivitySub_ViewBinding extends RegisterActivity_ViewBinding {
  private RegisterActivitySub target;

  private View view2131231871;

  @UiThread
  public RegisterActivitySub_ViewBinding(RegisterActivitySub target) {
    // With no source view given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivitySub_ViewBinding(final RegisterActivitySub target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing park_privacy_policy view makes findRequiredView fail, and the error names
    // onClickSub.
    view = Utils.findRequiredView(source, R.id.park_privacy_policy, "method 'onClickSub'");
    view2131231871 = view;
    // DebouncingOnClickListener forwards a click to onClickSub and drops repeated clicks that
    // arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSub(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231871.setOnClickListener(null);
    view2131231871 = null;

    // The parent's bindings are released only after this class's own listener is cleared.
    super.unbind();
  }
}
