/*
 * Binding object that, when built, finds the spinner TextView in the activity's view tree and
 * stores it on the activity; unbind clears that field again.
 */
package com.lanlatro.epark.complaint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the feedback type picker of ComplaintActivitySub by id.
 */
public class ComplaintActivitySub_ViewBinding implements Unbinder {
  private ComplaintActivitySub target;

  @UiThread
  public ComplaintActivitySub_ViewBinding(ComplaintActivitySub target) {
    // The activity's content must already be set, since the lookup runs in the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivitySub_ViewBinding(ComplaintActivitySub target, View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintActivitySub target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
  }
}
