/*
 * Butter Knife view binding for ParkingActivity. The constructor looks up each annotated view
 * under the root, writes it into the activity's fields and wires the back button to onClickEvent,
 * and unbind reverses this.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;

public class ParkingActivity_ViewBinding implements Unbinder {
  private ParkingActivity target;

  private View backBtnView;

  @UiThread
  public ParkingActivity_ViewBinding(ParkingActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingActivity_ViewBinding(final ParkingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBtn' and method 'onClickEvent'");
    target.mBtn = Utils.castView(view, R.id.back_btn, "field 'mBtn'", ImageView.class);
    // Kept so unbind can detach the listener.
    backBtnView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // double tap calls onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.parking_nested_layout, "field 'mNestedScrollLayout'", LinearLayout.class);
    target.mTopLayout = Utils.findRequiredView(source, R.id.nested_top_layout, "field 'mTopLayout'");
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mBalanceEnoughLayout = Utils.findRequiredView(source, R.id.parking_balance_enough_layout, "field 'mBalanceEnoughLayout'");
    target.mBalanceEnoughTv = Utils.findRequiredViewAsType(source, R.id.parking_balance_enough_tv, "field 'mBalanceEnoughTv'", TextView.class);
    target.mBalanceEnoughIv = Utils.findRequiredView(source, R.id.parking_balance_enough_iv, "field 'mBalanceEnoughIv'");
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.parking_pager_indicator_top, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    target.mTopPager = Utils.findRequiredViewAsType(source, R.id.parking_pager_top, "field 'mTopPager'", FollowViewPager.class);
    target.mBottomPager = Utils.findRequiredViewAsType(source, R.id.parking_pager_bottom, "field 'mBottomPager'", FollowViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means bindings are released only once; the fields are then nulled
    // so the activity no longer holds these views.
    this.target = null;

    target.mBtn = null;
    target.mNestedScrollLayout = null;
    target.mTopLayout = null;
    target.mTopView = null;
    target.mBalanceEnoughLayout = null;
    target.mBalanceEnoughTv = null;
    target.mBalanceEnoughIv = null;
    target.mViewPagerIndicator = null;
    target.mTopPager = null;
    target.mBottomPager = null;

    // Detaching the listener drops its reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
