/*
 * Connects RefreshStopRecordingActivity to its layout. It finds the tab strip and the view pager
 * by id, under the window's decor view or under a given root, and unbind clears both fields.
 * unbind may be called only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.ui.LockableViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class RefreshStopRecordingActivity_ViewBinding implements Unbinder {
  private RefreshStopRecordingActivity target;

  @UiThread
  public RefreshStopRecordingActivity_ViewBinding(RefreshStopRecordingActivity target) {
    // Searches the activity's full window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshStopRecordingActivity_ViewBinding(RefreshStopRecordingActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails with an error naming the field.
    target.tablayoutStop = Utils.findRequiredViewAsType(source, R.id.tablayout_stop, "field 'tablayoutStop'", SlidingTabLayout.class);
    target.viewPagerStop = Utils.findRequiredViewAsType(source, R.id.view_pager_stop, "field 'viewPagerStop'", LockableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshStopRecordingActivity target = this.target;
    // Calling unbind a second time throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutStop = null;
    target.viewPagerStop = null;
  }
}
