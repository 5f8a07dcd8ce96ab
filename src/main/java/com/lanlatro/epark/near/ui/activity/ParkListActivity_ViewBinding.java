/*
 * Binds the list view and the empty-state view from ParkListActivity's layout into its fields,
 * with the window's decor view as the lookup root. A missing id throws an error that names the
 * field. unbind nulls both fields and throws if it is called a second time.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

public class ParkListActivity_ViewBinding implements Unbinder {
  private ParkListActivity target;

  @UiThread
  public ParkListActivity_ViewBinding(ParkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkListActivity_ViewBinding(ParkListActivity target, View source) {
    this.target = target;

    target.mNearParkLv = Utils.findRequiredViewAsType(source, R.id.near_park_lv, "field 'mNearParkLv'", ListView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'mNoDataView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkListActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNearParkLv = null;
    target.mNoDataView = null;
  }
}
