/*
 * Binder that fills the activity's annotated view fields from a view tree and clears them again.
 * The single-argument constructor uses the window's decor view as that tree. Each lookup requires
 * the view to exist with the stated type and fails with a message naming the field otherwise.
 * unbind nulls the target and every bound field, and calling it twice throws.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.GroupCarNumView;

public class BindCarPlateActivityNew_ViewBinding implements Unbinder {
  private BindCarPlateActivityNew target;

  @UiThread
  public BindCarPlateActivityNew_ViewBinding(BindCarPlateActivityNew target) {
    // Decor view is the root of the whole window, so it contains the layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCarPlateActivityNew_ViewBinding(BindCarPlateActivityNew target, View source) {
    this.target = target;

    // A missing id or wrong view class fails here, before any field is used.
    target.txPlateTips = Utils.findRequiredViewAsType(source, R.id.tx_plate_tips, "field 'txPlateTips'", TextView.class);
    target.viewAddCarParent = Utils.findRequiredView(source, R.id.bind_car_add_view, "field 'viewAddCarParent'");
    target.groupCarNumView = Utils.findRequiredViewAsType(source, R.id.group_car_num, "field 'groupCarNumView'", GroupCarNumView.class);
    target.cbEnergy = Utils.findRequiredViewAsType(source, R.id.item_cb_energy, "field 'cbEnergy'", CheckBox.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_add_car, "field 'btnSubmit'", Button.class);
    target.viewListCarParent = Utils.findRequiredView(source, R.id.view_bind_car_list, "field 'viewListCarParent'");
    target.viewAdd = Utils.findRequiredViewAsType(source, R.id.view_car_list_add, "field 'viewAdd'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_bind_car_plate, "field 'listView'", ListView.class);
    target.backButton = Utils.findRequiredView(source, R.id.back_btn, "field 'backButton'");
    target.txPass = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txPass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCarPlateActivityNew target = this.target;
    // Clearing target first makes a second unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txPlateTips = null;
    target.viewAddCarParent = null;
    target.groupCarNumView = null;
    target.cbEnergy = null;
    target.btnSubmit = null;
    target.viewListCarParent = null;
    target.viewAdd = null;
    target.listView = null;
    target.backButton = null;
    target.txPass = null;
  }
}
