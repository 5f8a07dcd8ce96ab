/*
 * Generated ButterKnife binding for ParkServiceFragment: it fills headSearch, txHeadRigh,
 * ptrCoupon and emptyView from the inflated layout and sends clicks on the two header views to
 * onViewClick. unbind nulls those fields and detaches both listeners, and it throws if called
 * twice.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ParkServiceFragment_ViewBinding implements Unbinder {
  private ParkServiceFragment target;

  private View view2131231259;

  private View view2131231262;

  @UiThread
  public ParkServiceFragment_ViewBinding(final ParkServiceFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both a field and a click handler, so the same view is stored in headSearch
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.head_right_search, "field 'headSearch' and method 'onViewClick'");
    target.headSearch = view;
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_tv, "field 'txHeadRigh' and method 'onViewClick'");
    // castView checks that the view found for head_right_tv is a TextView before storing it, and
    // throws otherwise.
    target.txHeadRigh = Utils.castView(view, R.id.head_right_tv, "field 'txHeadRigh'", TextView.class);
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These two are fields only and get no listener, so unbind just nulls them.
    target.ptrCoupon = Utils.findRequiredViewAsType(source, R.id.ptr_mcoupon, "field 'ptrCoupon'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.coupon_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ParkServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headSearch = null;
    target.txHeadRigh = null;
    target.ptrCoupon = null;
    target.emptyView = null;

    // Clearing the listeners drops their references to the fragment, so the header views no longer
    // keep it reachable.
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
  }
}
