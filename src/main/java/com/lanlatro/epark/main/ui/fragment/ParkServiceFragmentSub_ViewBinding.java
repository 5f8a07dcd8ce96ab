/*
 * Generated ButterKnife binding for ParkServiceFragmentSub, layered on the binding of its parent
 * fragment class. The super constructor binds the parent's views first. The four service buttons
 * are then wired to onServiceClick through debounced listeners. unbind clears those listeners and
 * then hands off to the parent's unbind.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public final class ParkServiceFragmentSub_ViewBinding extends ParkNearViewFragment_ViewBinding {
  /**
   * This class's own reference to the fragment, used to detect a second unbind before the parent
   * is asked to clear its bindings.
   */
  private ParkServiceFragmentSub target;

  private View view2131232203;

  private View view2131232202;

  private View view2131232204;

  private View view2131232201;

  @UiThread
  public ParkServiceFragmentSub_ViewBinding(final ParkServiceFragmentSub target, View source) {
    // The parent binding runs first, attaching the views its class declares before this subclass
    // adds its click handlers.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.service_near_yhjy, "method 'onServiceClick'");
    view2131232203 = view;
    // Each click goes through a DebouncingOnClickListener, which ignores further clicks until the
    // main thread has handled the first one.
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
    // Throws on a second call. Only listeners are cleared here because this class binds no fields
    // of its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131232203.setOnClickListener(null);
    view2131232203 = null;
    view2131232202.setOnClickListener(null);
    view2131232202 = null;
    view2131232204.setOnClickListener(null);
    view2131232204 = null;
    view2131232201.setOnClickListener(null);
    view2131232201 = null;

    // Called last, so the parent's check and clearing run after this subclass has released its
    // listeners.
    super.unbind();
  }
}
