/*
 * Binds AboutUsActivity's list and two text views to its fields by resource id and clears them
 * again on unbind, following the usual ButterKnife Unbinder shape.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the item list, enterprise name and copyright line of AboutUsActivity by id.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.about_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tx_enterprise_name, "field 'mTxEnterpriseName'", TextView.class);
    target.mTxCopyrightTime = Utils.findRequiredViewAsType(source, R.id.tx_copyright_time, "field 'mTxCopyrightTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTxEnterpriseName = null;
    target.mTxCopyrightTime = null;
  }
}
