/*
 * Connects ParkingPaymentListActivity's annotated fields to views found in its layout, and
 * releases them later. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root view. Every lookup is required, so a missing id or a
 * view of the wrong type fails at bind time instead of leaving a null field. unbind clears every
 * field and may run only once.
 */
package com.lanlatro.epark.payment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ParkingPaymentListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are live; unbind uses it as a guard so that a second call
   * throws.
   */
  private ParkingPaymentListActivity target;

  @UiThread
  public ParkingPaymentListActivity_ViewBinding(ParkingPaymentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingPaymentListActivity_ViewBinding(ParkingPaymentListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_parkpayment, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_parkpayment, "field 'mViewPager'", ViewPager.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.back_btn = Utils.findRequiredView(source, R.id.back_btn2, "field 'back_btn'");
    target.rootView = Utils.findRequiredView(source, R.id.rootview, "field 'rootView'");
    target.btn_clear_search_text = Utils.findRequiredView(source, R.id.btn_clear_search_text, "field 'btn_clear_search_text'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingPaymentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.et_search = null;
    target.back_btn = null;
    target.rootView = null;
    target.btn_clear_search_text = null;
  }
}
