/*
 * Connects the two text fields of UserAuthDetailActivity to the views with matching IDs and clears
 * them again in unbind. Both lookups are required, so a missing view throws during binding.
 */
package com.lanlatro.epark.auth.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class UserAuthDetailActivity_ViewBinding implements Unbinder {
  private UserAuthDetailActivity target;

  @UiThread
  public UserAuthDetailActivity_ViewBinding(UserAuthDetailActivity target) {
    // Uses the window's decor view as the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthDetailActivity_ViewBinding(UserAuthDetailActivity target, View source) {
    this.target = target;

    target.txName = Utils.findRequiredViewAsType(source, R.id.user_auth_name_tx, "field 'txName'", TextView.class);
    target.txIDCard = Utils.findRequiredViewAsType(source, R.id.user_auth_idcard_tx, "field 'txIDCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthDetailActivity target = this.target;
    // A second call to unbind throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txName = null;
    target.txIDCard = null;
  }
}
