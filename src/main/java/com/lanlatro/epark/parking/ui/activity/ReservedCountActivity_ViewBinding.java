/*
 * Butter Knife binding for ReservedCountActivity. It looks up and type-checks each annotated view
 * in the source view and stores it in the activity's fields. Clicks on the end button go through a
 * debouncing listener to the activity's click method. unbind reverses this once, clearing the
 * fields and the button's listener.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;

public class ReservedCountActivity_ViewBinding implements Unbinder {
  private ReservedCountActivity target;

  private View view2131230923;

  @UiThread
  public ReservedCountActivity_ViewBinding(ReservedCountActivity target) {
    // Searches the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservedCountActivity_ViewBinding(final ReservedCountActivity target, View source) {
    this.target = target;

    View view;
    target.txCountLoc = Utils.findRequiredViewAsType(source, R.id.tx_reserved_count_loc, "field 'txCountLoc'", TextView.class);
    target.txBerthType = Utils.findRequiredViewAsType(source, R.id.tx_berth_type, "field 'txBerthType'", TextView.class);
    target.txBerthNum = Utils.findRequiredViewAsType(source, R.id.tx_berth_num, "field 'txBerthNum'", TextView.class);
    target.txCarNum = Utils.findRequiredViewAsType(source, R.id.tx_car_num, "field 'txCarNum'", TextView.class);
    target.txReservedPrice = Utils.findRequiredViewAsType(source, R.id.tx_reserved_price, "field 'txReservedPrice'", TextView.class);
    target.txReservedCountTip = Utils.findRequiredViewAsType(source, R.id.tx_reserved_count_tip, "field 'txReservedCountTip'", TextView.class);
    // Found without a type check because the field is declared as a plain View.
    target.rlReservedCount = Utils.findRequiredView(source, R.id.rl_reserved_count, "field 'rlReservedCount'");
    target.cvReserved = Utils.findRequiredViewAsType(source, R.id.tx_reserved_counting_time, "field 'cvReserved'", CountdownView.class);
    // The end button has no field, only the click method, so its view is kept solely so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_end_reserved, "method 'click'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservedCountActivity target = this.target;
    // Throws on a second call because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCountLoc = null;
    target.txBerthType = null;
    target.txBerthNum = null;
    target.txCarNum = null;
    target.txReservedPrice = null;
    target.txReservedCountTip = null;
    target.rlReservedCount = null;
    target.cvReserved = null;

    view2131230923.setOnClickListener(null);
    view2131230923 = null;
  }
}
