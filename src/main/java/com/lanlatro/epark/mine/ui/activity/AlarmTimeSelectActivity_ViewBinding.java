/*
 * Binds the two AlarmTimeSelectView fields of AlarmTimeSelectActivity from a root view, and unbind
 * sets them back to null.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.AlarmTimeSelectView;

public class AlarmTimeSelectActivity_ViewBinding implements Unbinder {
  private AlarmTimeSelectActivity target;

  @UiThread
  public AlarmTimeSelectActivity_ViewBinding(AlarmTimeSelectActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmTimeSelectActivity_ViewBinding(AlarmTimeSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
    // puts the quoted field name in the message.
    target.mFirstItem = Utils.findRequiredViewAsType(source, R.id.atsv_first_item, "field 'mFirstItem'", AlarmTimeSelectView.class);
    target.mSecendItem = Utils.findRequiredViewAsType(source, R.id.atsv_secend_item, "field 'mSecendItem'", AlarmTimeSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmTimeSelectActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstItem = null;
    target.mSecendItem = null;
  }
}
