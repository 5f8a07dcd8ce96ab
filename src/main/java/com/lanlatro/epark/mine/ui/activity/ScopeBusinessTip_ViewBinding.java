/*
 * Binds ScopeBusinessTip's phone text to its field and routes clicks on both the phone row and the
 * phone text to the activity's onClick. Both clicked views are kept in fields so unbind can remove
 * their listeners.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the phone number of ScopeBusinessTip and wires the number and its row to onClick().
 */
public class ScopeBusinessTip_ViewBinding implements Unbinder {
  private ScopeBusinessTip target;

  /**
   * Held only so unbind can detach the listener; the row has no field on the activity.
   */
  private View llScopePhoneView;
  private View txScopePhoneView;

  @UiThread
  public ScopeBusinessTip_ViewBinding(ScopeBusinessTip target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScopeBusinessTip_ViewBinding(final ScopeBusinessTip target, View source) {
    this.target = target;

    View view;
    // The description names only the method, since the row is bound for clicks alone.
    llScopePhoneView = Utils.findRequiredView(source, R.id.ll_scope_phone, "method 'onClick'");
    llScopePhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_scope_phone, "field 'txScopePhone' and method 'onClick'");
    // One lookup serves both the field and the listener; castView only checks the view's type.
    target.txScopePhone = Utils.castView(view, R.id.tx_scope_phone, "field 'txScopePhone'", TextView.class);
    txScopePhoneView = view;
    txScopePhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScopeBusinessTip target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txScopePhone = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the unbound activity.
    llScopePhoneView.setOnClickListener(null);
    llScopePhoneView = null;
    txScopePhoneView.setOnClickListener(null);
    txScopePhoneView = null;
  }
}
