/*
 * Binds LogoffErrorActivity's recycler view from a root view and clears it in unbind. There are no
 * click listeners to detach.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class LogoffErrorActivity_ViewBinding implements Unbinder {
  private LogoffErrorActivity target;

  @UiThread
  public LogoffErrorActivity_ViewBinding(LogoffErrorActivity target) {
    // The search root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffErrorActivity_ViewBinding(LogoffErrorActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.logoff_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffErrorActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
