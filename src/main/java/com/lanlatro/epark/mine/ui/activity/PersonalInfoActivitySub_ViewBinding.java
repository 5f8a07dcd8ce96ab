/*
 * Connects PersonalInfoActivitySub's two verification-row fields to views found by id, and clears
 * them again on unbind. A missing id makes the required lookup throw, with the field name in the
 * message.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public final class PersonalInfoActivitySub_ViewBinding implements Unbinder {
  private PersonalInfoActivitySub target;

  @UiThread
  public PersonalInfoActivitySub_ViewBinding(PersonalInfoActivitySub target) {
    // Searches the window's decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivitySub_ViewBinding(PersonalInfoActivitySub target, View source) {
    this.target = target;

    target.mUserAuthLayout = Utils.findRequiredView(source, R.id.user_auth_layout_nj, "field 'mUserAuthLayout'");
    target.mUserAuth = Utils.findRequiredViewAsType(source, R.id.user_auth_nj, "field 'mUserAuth'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivitySub target = this.target;
    // A second unbind throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAuthLayout = null;
    target.mUserAuth = null;
  }
}
