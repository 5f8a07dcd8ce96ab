/*
 * Makes the four rows rl_to_park, rl_stop_record, rl_pay_back and rl_pay_others clickable, each
 * forwarding to ParkRoadList's single onViewClick. No fields on ParkRoadList are set. The rows are
 * held here only so that unbind, which works once, can remove their listeners.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ParkRoadList_ViewBinding implements Unbinder {
  private ParkRoadList target;

  private View view2131297963;
  private View view2131297964;
  private View view2131297965;
  private View view2131297966;

  @UiThread
  public ParkRoadList_ViewBinding(ParkRoadList target) {
    // The one-argument constructor binds against the window's decor view, so the layout must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkRoadList_ViewBinding(final ParkRoadList target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_to_park, "method 'onViewClick'");
    view2131297963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClick receives the tapped row, which is its only way to know which of the four
        // rows was pressed.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stop_record, "method 'onViewClick'");
    view2131297964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_back, "method 'onViewClick'");
    view2131297965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_others, "method 'onViewClick'");
    view2131297966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkRoadList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captures the final target. Without clearing them, the rows would keep
    // ParkRoadList referenced after unbind.
    view2131297963.setOnClickListener(null);
    view2131297963 = null;
    view2131297964.setOnClickListener(null);
    view2131297964 = null;
    view2131297965.setOnClickListener(null);
    view2131297965 = null;
    view2131297966.setOnClickListener(null);
    view2131297966 = null;
  }
}
