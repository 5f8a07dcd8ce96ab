/*
 * Binds LogoffErrorActivity's mRecyclerView to the required view under a source view, by default
 * the window's decor view, and unbind clears the field. Calling unbind a second time throws.
 */
package com.lanlatro.epark.logoff.ui.activity;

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
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffErrorActivity_ViewBinding(LogoffErrorActivity target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the view is absent or is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.logoff_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffErrorActivity target = this.target;
    // target is cleared before the field, so this check turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
