/*
 * Butter Knife binding for ReservedApplyActivity. The constructor finds each annotated view in the
 * source view, checks its type and stores it in the activity's fields. It routes clicks on the
 * bind prompt and the apply button to the activity's click method through debouncing listeners. It
 * keeps those two views so that unbind can detach their listeners after clearing every field.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ReservedApplyActivity_ViewBinding implements Unbinder {
  private ReservedApplyActivity target;

  private View view2131232480;

  private View view2131230937;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched.
   */
  @UiThread
  public ReservedApplyActivity_ViewBinding(ReservedApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservedApplyActivity_ViewBinding(final ReservedApplyActivity target, View source) {
    this.target = target;

    View view;
    target.txBerthLoc = Utils.findRequiredViewAsType(source, R.id.tx_reserved_berth_loc, "field 'txBerthLoc'", TextView.class);
    target.txBerthNum = Utils.findRequiredViewAsType(source, R.id.tx_reserved_berth, "field 'txBerthNum'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_reserved, "field 'radioGroup'", RadioGroup.class);
    // This view backs both a field and the click method, so it is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tx_car_bind, "field 'txCarBind' and method 'click'");
    target.txCarBind = Utils.castView(view, R.id.tx_car_bind, "field 'txCarBind'", TextView.class);
    view2131232480 = view;
    // The debouncing listener drops taps that follow another too quickly before they reach click;
    // the apply button below is wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rvReservedApply = Utils.findRequiredViewAsType(source, R.id.rv_reserved_apply, "field 'rvReservedApply'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_apply, "field 'btnToApply' and method 'click'");
    target.btnToApply = Utils.castView(view, R.id.btn_to_apply, "field 'btnToApply'", Button.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.txTipTitle = Utils.findRequiredViewAsType(source, R.id.tx_has_pay_tip_title, "field 'txTipTitle'", TextView.class);
    target.txTip = Utils.findRequiredViewAsType(source, R.id.tx_has_pay_tip, "field 'txTip'", TextView.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_reserved_apply_tips, "field 'rlTips'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservedApplyActivity target = this.target;
    // A second unbind throws instead of running again, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txBerthLoc = null;
    target.txBerthNum = null;
    target.radioGroup = null;
    target.txCarBind = null;
    target.rvReservedApply = null;
    target.btnToApply = null;
    target.txTipTitle = null;
    target.txTip = null;
    target.rlTips = null;

    // Listeners are removed so the two views no longer hold a reference back to the activity
    // through their click handlers.
    view2131232480.setOnClickListener(null);
    view2131232480 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
  }
}
