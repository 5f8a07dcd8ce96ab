/*
 * Binds the views of a HomeFragment layout onto the fragment's fields and sends clicks on the
 * share, scan and location views to the fragment's onClickEvent. The constructor looks up every
 * view in the source view and fails at once if one is missing. It also keeps its own references to
 * the three clickable views so that unbind can detach their listeners. Call unbind only once: it
 * clears the fragment's fields and then throws on any later call.
 */
package com.lanlatro.epark.trinity.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.szchmtech.erefreshlib.library.PullToRefreshScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * Kept apart from the fragment's fields so the click listeners can still be removed after unbind
   * has set those fields to null.
   */
  private View shareView;
  private View scanView;
  private View locationView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error.
    target.mTitle = Utils.findRequiredView(source, R.id.home_title, "field 'mTitle'");
    view = Utils.findRequiredView(source, R.id.home_share, "field 'mShare' and method 'onClickEvent'");
    target.mShare = view;
    shareView = view;
    // The debouncing listener ignores a click that comes before the last one has been re-enabled,
    // so a quick double tap calls onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_scan, "field 'mScan' and method 'onClickEvent'");
    target.mScan = view;
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_location, "field 'mLocation' and method 'onClickEvent'");
    // castView checks that the view really is a TextView and throws with the field name if it is
    // not, while locationView keeps the uncast view.
    target.mLocation = Utils.castView(view, R.id.home_location, "field 'mLocation'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.home_scroll_view, "field 'mScrollView'", PullToRefreshScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.home_empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind reaches this check with target already null, so repeated calls fail loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mShare = null;
    target.mScan = null;
    target.mLocation = null;
    target.mScrollView = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    // Listeners are removed through the saved views because the fragment fields were nulled just
    // above.
    shareView.setOnClickListener(null);
    shareView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
