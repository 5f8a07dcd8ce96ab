/*
 * Generated ButterKnife binding that connects ParkServiceFragmentSubNew to its inflated views: it
 * assigns frameLayout and routes clicks on the four service buttons to onServiceClick. The
 * constructor does every lookup, and it must run before the fragment's initWebView uses
 * frameLayout. unbind reverses this by clearing the field and listeners, and it may be called only
 * once. The four numbered View fields exist so unbind can reach the same views again.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public final class ParkServiceFragmentSubNew_ViewBinding implements Unbinder {
  private ParkServiceFragmentSubNew target;

  private View view2131232203;

  private View view2131232202;

  private View view2131232204;

  private View view2131232201;

  @UiThread
  public ParkServiceFragmentSubNew_ViewBinding(final ParkServiceFragmentSubNew target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a FrameLayout, so a
    // layout mismatch fails at bind time rather than later as a null field.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.ll_localtion_map, "field 'frameLayout'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.service_near_yhjy, "method 'onServiceClick'");
    view2131232203 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the first, so a double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_near_jtfk, "method 'onServiceClick'");
    view2131232202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_near_zzyc, "method 'onServiceClick'");
    view2131232204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_near_cdz, "method 'onServiceClick'");
    view2131232201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParkServiceFragmentSubNew target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;

    // Detaching each listener drops its reference to the fragment, so the views no longer keep the
    // fragment reachable.
    view2131232203.setOnClickListener(null);
    view2131232203 = null;
    view2131232202.setOnClickListener(null);
    view2131232202 = null;
    view2131232204.setOnClickListener(null);
    view2131232204 = null;
    view2131232201.setOnClickListener(null);
    view2131232201 = null;
  }
}
