/*
 * Connects BackPayDetailsActivityNew's @BindView fields and its pay-button click to the inflated
 * layout for ButterKnife. The constructor looks up each id under the source view and assigns the
 * matching field. A required view that is absent makes ButterKnife's lookup throw. unbind reverses
 * this: it clears every field and the click listener, and it may run only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

public class BackPayDetailsActivityNew_ViewBinding implements Unbinder {
  private BackPayDetailsActivityNew target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View backdeBtn;

  @UiThread
  public BackPayDetailsActivityNew_ViewBinding(BackPayDetailsActivityNew target) {
    // The default source is the window's decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackPayDetailsActivityNew_ViewBinding(final BackPayDetailsActivityNew target,
      View source) {
    this.target = target;

    View view;
    target.backdeplace = Utils.findRequiredViewAsType(source, R.id.backde_place, "field 'backdeplace'", TextView.class);
    target.backdecode = Utils.findRequiredViewAsType(source, R.id.backde_code, "field 'backdecode'", TextView.class);
    target.berthcode = Utils.findRequiredViewAsType(source, R.id.berth_code, "field 'berthcode'", TextView.class);
    target.backdetime = Utils.findRequiredViewAsType(source, R.id.backde_time, "field 'backdetime'", TextView.class);
    target.backdeprice = Utils.findRequiredViewAsType(source, R.id.backde_price, "field 'backdeprice'", TextView.class);
    target.backdestop = Utils.findRequiredViewAsType(source, R.id.backdetail_stop, "field 'backdestop'", TextView.class);
    target.backdesupe = Utils.findRequiredViewAsType(source, R.id.backdetail_supe, "field 'backdesupe'", TextView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_backs, "field 'viewNoData'", ListNoDataView.class);
    target.viewHasBacks = Utils.findRequiredView(source, R.id.view_has_backs, "field 'viewHasBacks'");
    target.viewLayoutDiscount = Utils.findRequiredView(source, R.id.layout_discount_panel, "field 'viewLayoutDiscount'");
    target.txParkingFares = Utils.findRequiredViewAsType(source, R.id.tx_parking_fares, "field 'txParkingFares'", TextView.class);
    target.txDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tx_discount_price, "field 'txDiscountPrice'", TextView.class);
    target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.tx_discount_rate, "field 'txDiscountRate'", TextView.class);
    // The pay button is routed to onViewClick through a listener that drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.backde_btn, "method 'onViewClick'");
    backdeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackPayDetailsActivityNew target = this.target;
    // A second unbind call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backdeplace = null;
    target.backdecode = null;
    target.berthcode = null;
    target.backdetime = null;
    target.backdeprice = null;
    target.backdestop = null;
    target.backdesupe = null;
    target.viewNoData = null;
    target.viewHasBacks = null;
    target.viewLayoutDiscount = null;
    target.txParkingFares = null;
    target.txDiscountPrice = null;
    target.txDiscountRate = null;

    // Removing the listener stops the button from keeping a reference to the unbound activity.
    backdeBtn.setOnClickListener(null);
    backdeBtn = null;
  }
}
