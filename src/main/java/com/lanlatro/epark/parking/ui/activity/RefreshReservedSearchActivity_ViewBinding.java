/*
 * Connects RefreshReservedSearchActivity to its layout. It looks up the four annotated views by
 * id, either under the window's decor view or under a given root, and sends taps on the cancel
 * text to the activity's click method through a debouncing listener. unbind clears the fields and
 * removes the listener, and may be called only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshReservedSearchActivity_ViewBinding implements Unbinder {
  private RefreshReservedSearchActivity target;

  private View txReservedCancelView;

  @UiThread
  public RefreshReservedSearchActivity_ViewBinding(RefreshReservedSearchActivity target) {
    // Uses the activity's whole window as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshReservedSearchActivity_ViewBinding(final RefreshReservedSearchActivity target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has a different type.
    target.ptrCoupon = Utils.findRequiredViewAsType(source, R.id.ptr_coupon_search, "field 'ptrCoupon'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.coupon_no_data, "field 'emptyView'", ListNoDataView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_reserved_search, "field 'etSearch'", EditText.class);
    target.llFilterView = Utils.findRequiredView(source, R.id.ll_has_no_filter, "field 'llFilterView'");
    txReservedCancelView = Utils.findRequiredView(source, R.id.tx_reserved_cancel, "method 'click'");
    // The debouncing listener drops taps that arrive in quick succession, so repeated taps do not
    // call click again.
    txReservedCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshReservedSearchActivity target = this.target;
    // A second unbind throws instead of passing silently, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrCoupon = null;
    target.emptyView = null;
    target.etSearch = null;
    target.llFilterView = null;

    // Detaches the listener so the cancel view no longer holds a reference to the activity.
    txReservedCancelView.setOnClickListener(null);
    txReservedCancelView = null;
  }
}
