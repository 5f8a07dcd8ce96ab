/*
 * Connects a MonthlyServiceListFragment to its layout. The constructor finds the recycler view,
 * the no-data view and card_ok inside source and writes them into the fragment's fields, then
 * makes taps on the street information layout reach target.onClick. unbind must follow the
 * constructor exactly once: it nulls those fields and removes the listener, and a second call
 * throws IllegalStateException.
 */
package com.lanlatro.epark.monthly.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class MonthlyServiceListFragment_ViewBinding implements Unbinder {
  private MonthlyServiceListFragment target;

  /**
   * Held only so that unbind can remove the click listener it received.
   */
  private View view2131231761;

  @UiThread
  public MonthlyServiceListFragment_ViewBinding(final MonthlyServiceListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.monthly_recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.monthly_no_data, "field 'mNoDataView'", ListNoDataView.class);
    target.card_ok = Utils.findRequiredView(source, R.id.card_ok, "field 'card_ok'");
    view = Utils.findRequiredView(source, R.id.monthly_street_information_layout, "method 'onClick'");
    view2131231761 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyServiceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
    target.mNoDataView = null;
    target.card_ok = null;

    view2131231761.setOnClickListener(null);
    view2131231761 = null;
  }
}
