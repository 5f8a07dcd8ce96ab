/*
 * Wires the bound TextView fields of ECountTimeView by id and clears them again. The constructors
 * look up each required view in the source view and assign it to the target. unbind nulls the
 * fields and the stored target, so a second unbind throws.
 */
package com.lanlatro.epark.view.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ECountTimeView_ViewBinding implements Unbinder {
  private ECountTimeView target;

  @UiThread
  public ECountTimeView_ViewBinding(ECountTimeView target) {
    // The view is its own source, since the layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public ECountTimeView_ViewBinding(ECountTimeView target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or has a different
    // view type.
    target.txStubDay1 = Utils.findRequiredViewAsType(source, R.id.tx_stub_day_1, "field 'txStubDay1'", TextView.class);
    target.txStubDay2 = Utils.findRequiredViewAsType(source, R.id.tx_stub_day_2, "field 'txStubDay2'", TextView.class);
    target.txStubDayUnit = Utils.findRequiredViewAsType(source, R.id.tx_stub_day_unit, "field 'txStubDayUnit'", TextView.class);
    target.txStubHour1 = Utils.findRequiredViewAsType(source, R.id.tx_stub_hour_1, "field 'txStubHour1'", TextView.class);
    target.txStubHour2 = Utils.findRequiredViewAsType(source, R.id.tx_stub_hour_2, "field 'txStubHour2'", TextView.class);
    target.txStubHourUnit = Utils.findRequiredViewAsType(source, R.id.tx_stub_hour_unit, "field 'txStubHourUnit'", TextView.class);
    target.txStubMin1 = Utils.findRequiredViewAsType(source, R.id.tx_stub_min_1, "field 'txStubMin1'", TextView.class);
    target.txStubMin2 = Utils.findRequiredViewAsType(source, R.id.tx_stub_min_2, "field 'txStubMin2'", TextView.class);
    target.txStubMinUnit = Utils.findRequiredViewAsType(source, R.id.tx_stub_min_unit, "field 'txStubMinUnit'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ECountTimeView target = this.target;
    // The target is cleared before the fields, so a repeated call hits this check and throws
    // instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txStubDay1 = null;
    target.txStubDay2 = null;
    target.txStubDayUnit = null;
    target.txStubHour1 = null;
    target.txStubHour2 = null;
    target.txStubHourUnit = null;
    target.txStubMin1 = null;
    target.txStubMin2 = null;
    target.txStubMinUnit = null;
  }
}
