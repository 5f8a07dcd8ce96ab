/*
 * Wires the activity's three @BindView fields to the views with matching ids under a root view,
 * and nulls them again on unbind, which may run only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RefreshPayForOtherRecordingActivity_ViewBinding implements Unbinder {
  private RefreshPayForOtherRecordingActivity target;

  @UiThread
  public RefreshPayForOtherRecordingActivity_ViewBinding(
      RefreshPayForOtherRecordingActivity target) {
    // With no root given, lookups start from the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshPayForOtherRecordingActivity_ViewBinding(RefreshPayForOtherRecordingActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.tablayoutStop = Utils.findRequiredViewAsType(source, R.id.tablayout_stop, "field 'tablayoutStop'", SlidingTabLayout.class);
    target.viewPagerStop = Utils.findRequiredViewAsType(source, R.id.view_pager_stop, "field 'viewPagerStop'", ViewPager.class);
    target.txTitleRight = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'txTitleRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshPayForOtherRecordingActivity target = this.target;
    // A second unbind finds target null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutStop = null;
    target.viewPagerStop = null;
    target.txTitleRight = null;
  }
}
