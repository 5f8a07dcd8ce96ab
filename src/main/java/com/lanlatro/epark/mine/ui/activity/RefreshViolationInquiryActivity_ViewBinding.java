/*
 * Links RefreshViolationInquiryActivity's tab layout and view pager fields to views found by id
 * under a root view, and sets them back to null on unbind. The single-argument constructor roots
 * the search at the window's decor view.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RefreshViolationInquiryActivity_ViewBinding implements Unbinder {
  private RefreshViolationInquiryActivity target;

  @UiThread
  public RefreshViolationInquiryActivity_ViewBinding(RefreshViolationInquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshViolationInquiryActivity_ViewBinding(RefreshViolationInquiryActivity target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the error message
    // names the field.
    target.tablayoutStop = Utils.findRequiredViewAsType(source, R.id.tablayout_stop, "field 'tablayoutStop'", SlidingTabLayout.class);
    target.viewPagerStop = Utils.findRequiredViewAsType(source, R.id.view_pager_stop, "field 'viewPagerStop'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshViolationInquiryActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutStop = null;
    target.viewPagerStop = null;
  }
}
