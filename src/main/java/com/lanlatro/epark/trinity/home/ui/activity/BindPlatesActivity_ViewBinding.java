/*
 * Binds BindPlatesActivity's view fields by id from a root view and clears them again in unbind.
 * The one-argument constructor uses the window's decor view as that root. Each lookup fails with
 * an error naming the field if the id is missing or the view has the wrong type. unbind works only
 * once: it nulls target, and a second call throws IllegalStateException.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.GroupCarNumView;

public class BindPlatesActivity_ViewBinding implements Unbinder {
  private BindPlatesActivity target;

  @UiThread
  public BindPlatesActivity_ViewBinding(BindPlatesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPlatesActivity_ViewBinding(BindPlatesActivity target, View source) {
    this.target = target;

    // mLayoutBindPlates is the parent's add layout, which BindPlatesActivitySub hides whenever
    // notifyBindPlates runs.
    target.mLayoutBindPlates = Utils.findRequiredView(source, R.id.bind_car_add_view, "field 'mLayoutBindPlates'");
    target.mGroupCarNumView = Utils.findRequiredViewAsType(source, R.id.group_car_num, "field 'mGroupCarNumView'", GroupCarNumView.class);
    target.mEnergyCb = Utils.findRequiredViewAsType(source, R.id.item_cb_energy, "field 'mEnergyCb'", CheckBox.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_add_car, "field 'btnSubmit'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bind_plates_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPlatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mLayoutBindPlates = null;
    target.mGroupCarNumView = null;
    target.mEnergyCb = null;
    target.btnSubmit = null;
    target.mRecyclerView = null;
  }
}
