/*
 * Butter Knife binding that finds the ptr_berth_detail RecyclerView under a root view and stores
 * it in the activity's field; unbind clears both that field and the stored target.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class BerthDetailsActivity2_ViewBinding implements Unbinder {
  private BerthDetailsActivity2 target;

  @UiThread
  public BerthDetailsActivity2_ViewBinding(BerthDetailsActivity2 target) {
    // The window's decor view is used as the root, so the lookup searches the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BerthDetailsActivity2_ViewBinding(BerthDetailsActivity2 target, View source) {
    this.target = target;

    target.ptrBerthDetail = Utils.findRequiredViewAsType(source, R.id.ptr_berth_detail, "field 'ptrBerthDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BerthDetailsActivity2 target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrBerthDetail = null;
  }
}
