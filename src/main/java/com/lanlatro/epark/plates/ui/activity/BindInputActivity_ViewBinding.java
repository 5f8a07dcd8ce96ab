/*
 * Butter Knife binding that assigns the activity's annotated view fields from the layout and
 * routes submit button clicks to target.onClick. unbind undoes this. Each findRequired lookup
 * throws if the id is missing or has the wrong type.
 */
package com.lanlatro.epark.plates.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.GroupCarNumView;

public class BindInputActivity_ViewBinding implements Unbinder {
  private BindInputActivity target;

  /**
   * Keeps the button so unbind can detach its click listener.
   */
  private View view2131230889;

  @UiThread
  public BindInputActivity_ViewBinding(BindInputActivity target) {
    // Without an explicit source, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindInputActivity_ViewBinding(final BindInputActivity target, View source) {
    this.target = target;

    View view;
    target.txTips = Utils.findRequiredViewAsType(source, R.id.bind_input_tips_tx, "field 'txTips'", TextView.class);
    target.mGroupCarNumView = Utils.findRequiredViewAsType(source, R.id.group_car_num, "field 'mGroupCarNumView'", GroupCarNumView.class);
    target.mEnergyCb = Utils.findRequiredViewAsType(source, R.id.item_cb_energy, "field 'mEnergyCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bind_input_next_step, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = view;
    view2131230889 = view;
    // The debouncing listener drops rapid repeat clicks, which stops a double tap from sending two
    // bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindInputActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTips = null;
    target.mGroupCarNumView = null;
    target.mEnergyCb = null;
    target.btnSubmit = null;

    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
