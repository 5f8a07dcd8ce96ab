/*
 * Binds AddCarActivity_MoveCar's annotated fields to views in a layout and routes submit clicks to
 * onViewClicked. The constructor looks up each required view, throwing if one is missing or has
 * the wrong type. unbind nulls those fields and detaches the click listener, and it can run only
 * once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.GroupCarNumView;

public class AddCarActivity_MoveCar_ViewBinding implements Unbinder {
  private AddCarActivity_MoveCar target;

  /**
   * Held so unbind can remove the click listener after the target field has been cleared.
   */
  private View submitView;

  @UiThread
  public AddCarActivity_MoveCar_ViewBinding(AddCarActivity_MoveCar target) {
    // With no explicit source, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_MoveCar_ViewBinding(final AddCarActivity_MoveCar target, View source) {
    this.target = target;

    View view;
    target.ckmin = Utils.findRequiredViewAsType(source, R.id.ckmin, "field 'ckmin'", CheckBox.class);
    target.ckbig = Utils.findRequiredViewAsType(source, R.id.ckbig, "field 'ckbig'", CheckBox.class);
    target.bindInputTipsTx = Utils.findRequiredViewAsType(source, R.id.bind_input_tips_tx, "field 'bindInputTipsTx'", TextView.class);
    target.itemCbEnergy = Utils.findRequiredViewAsType(source, R.id.item_cb_energy, "field 'itemCbEnergy'", CheckBox.class);
    target.groupCarNum = Utils.findRequiredViewAsType(source, R.id.group_car_num, "field 'groupCarNum'", GroupCarNumView.class);
    // Looked up as a plain View first so the same instance can be cast to Button and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarActivity_MoveCar target = this.target;
    // A second unbind call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckmin = null;
    target.ckbig = null;
    target.bindInputTipsTx = null;
    target.itemCbEnergy = null;
    target.groupCarNum = null;
    target.submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
