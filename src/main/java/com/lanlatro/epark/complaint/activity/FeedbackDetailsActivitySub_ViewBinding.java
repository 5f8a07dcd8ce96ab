/*
 * Binding object that stores the LinearLayout with id container on the activity and clears it
 * again on unbind.
 */
package com.lanlatro.epark.complaint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the container the feedback rows are added to.
 */
public class FeedbackDetailsActivitySub_ViewBinding implements Unbinder {
  private FeedbackDetailsActivitySub target;

  @UiThread
  public FeedbackDetailsActivitySub_ViewBinding(FeedbackDetailsActivitySub target) {
    // Uses the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackDetailsActivitySub_ViewBinding(FeedbackDetailsActivitySub target, View source) {
    this.target = target;

    // Throws when no view has that id or the view is not a LinearLayout, rather than leaving the
    // field null.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailsActivitySub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
