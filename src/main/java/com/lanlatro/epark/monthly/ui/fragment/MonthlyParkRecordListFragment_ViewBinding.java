/*
 * Wires MonthlyParkRecordListFragment to its layout: it finds the no-data view, the
 * pull-to-refresh list, the information row and the confirm button under source, and stores them
 * in the fragment's fields. Clicks on both clickable views go to the fragment's single onClick,
 * which receives the clicked view. unbind() clears the fields and the listeners and may run only
 * once.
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

/**
 * Binds the park monthly record list, its empty view and buttons; the information row and the
 * submit button go to onClick().
 */
public class MonthlyParkRecordListFragment_ViewBinding implements Unbinder {
  private MonthlyParkRecordListFragment target;

  /**
   * These two views are kept only so that unbind() can detach their listeners.
   */
  private View monthlyStreetInformationLayoutView;
  private View cardOkView;

  @UiThread
  public MonthlyParkRecordListFragment_ViewBinding(final MonthlyParkRecordListFragment target, View source) {
    this.target = target;

    // One temporary variable is reused for both clickable views; each one is stored both in the
    // fragment and in this binding.
    View view;
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.monthly_no_data, "field 'mNoDataView'", ListNoDataView.class);
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.monthly_recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    // Both listeners call the same onClick with the clicked view, so the fragment can tell the row
    // and the button apart by view id.
    view = Utils.findRequiredView(source, R.id.monthly_street_information_layout, "field 'MSIL' and method 'onClick'");
    target.MSIL = view;
    monthlyStreetInformationLayoutView = view;
    // Debounced, so rapid repeated taps on the row are ignored.
    monthlyStreetInformationLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_ok, "field 'submit' and method 'onClick'");
    target.submit = view;
    cardOkView = view;
    cardOkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyParkRecordListFragment target = this.target;
    // A second unbind() throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDataView = null;
    target.mPtrRecyclerView = null;
    target.submit = null;
    target.MSIL = null;

    // Detaching the listeners drops their references to the fragment along with the fields.
    monthlyStreetInformationLayoutView.setOnClickListener(null);
    monthlyStreetInformationLayoutView = null;
    cardOkView.setOnClickListener(null);
    cardOkView = null;
  }
}
