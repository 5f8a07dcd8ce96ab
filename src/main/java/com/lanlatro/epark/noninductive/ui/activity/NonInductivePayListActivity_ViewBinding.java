/*
 * Butter Knife binding that looks up the recycler view and the empty-state view by id in the
 * activity's layout and stores them in its annotated fields. unbind clears those fields again.
 */
package com.lanlatro.epark.noninductive.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class NonInductivePayListActivity_ViewBinding implements Unbinder {
  private NonInductivePayListActivity target;

  @UiThread
  public NonInductivePayListActivity_ViewBinding(NonInductivePayListActivity target) {
    // With no explicit root, the binding searches the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NonInductivePayListActivity_ViewBinding(NonInductivePayListActivity target, View source) {
    this.target = target;

    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.noninductive_pay_recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.noninductive_pay_no_data, "field 'mNoDataView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NonInductivePayListActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
    target.mNoDataView = null;
  }
}
