/*
 * Wires BindUploadActivity to its layout. Six views are stored in the activity's fields, and eight
 * clickable views all send their taps to the single target.onClick, which must tell them apart by
 * view id. Each clickable view is also kept in a private field of its own so that unbind can
 * detach its listener. unbind nulls the activity fields, then detaches and drops every listener,
 * and it throws if called a second time.
 */
package com.lanlatro.epark.plates.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class BindUploadActivity_ViewBinding implements Unbinder {
  private BindUploadActivity target;

  /**
   * These fields exist only so unbind can reach the clickable views; three of those views are
   * never stored in the activity.
   */
  private View view2131298624;
  private View view2131298625;
  private View view2131298626;
  private View view2131298627;
  private View view2131298628;
  private View view2131298630;
  private View view2131298631;
  private View view2131298632;

  @UiThread
  public BindUploadActivity_ViewBinding(BindUploadActivity target) {
    // Uses the window's decor view as the search root, so every bound id must already be in the
    // activity's content, which means setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindUploadActivity_ViewBinding(final BindUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView locates the view, then castView checks that it is an ImageView. The uncast
    // View is what gets the listener and what is kept for unbind.
    view = Utils.findRequiredView(source, R.id.bind_upload_idcard_image, "field 'ivIDCard' and method 'onClick'");
    target.ivIDCard = Utils.castView(view, R.id.bind_upload_idcard_image, "field 'ivIDCard'", ImageView.class);
    view2131298624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rest views are bound as plain View, so any widget type in the layout is accepted for
    // them.
    view = Utils.findRequiredView(source, R.id.bind_upload_idcard_image_rest, "field 'vIDCardRest' and method 'onClick'");
    target.vIDCardRest = view;
    view2131298625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_upload_drivers_image, "field 'ivDrivers' and method 'onClick'");
    target.ivDrivers = Utils.castView(view, R.id.bind_upload_drivers_image, "field 'ivDrivers'", ImageView.class);
    view2131298626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_upload_drivers_image_rest, "field 'vDriversRest' and method 'onClick'");
    target.vDriversRest = view;
    view2131298627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnOk shares onClick with the image views, so only the view id distinguishes it there.
    view = Utils.findRequiredView(source, R.id.bind_upload_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = view;
    view2131298628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txDriversTips = Utils.findRequiredViewAsType(source, R.id.bind_upload_drivers_tips, "field 'txDriversTips'", TextView.class);
    // This view and the two layout views below are looked up only for their clicks and are never
    // written to the activity.
    view = Utils.findRequiredView(source, R.id.bind_upload_last_step, "method 'onClick'");
    view2131298630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_upload_idcard_layout, "method 'onClick'");
    view2131298631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_upload_drivers_layout, "method 'onClick'");
    view2131298632 = view;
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
    BindUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so even if a later step throws, another call to
    // unbind still reports the bindings as already cleared.
    this.target = null;

    target.ivIDCard = null;
    target.vIDCardRest = null;
    target.ivDrivers = null;
    target.vDriversRest = null;
    target.btnOk = null;
    target.txDriversTips = null;

    // Each anonymous listener holds the activity, so leaving any listener set would keep the
    // activity reachable from its view.
    view2131298624.setOnClickListener(null);
    view2131298624 = null;
    view2131298625.setOnClickListener(null);
    view2131298625 = null;
    view2131298626.setOnClickListener(null);
    view2131298626 = null;
    view2131298627.setOnClickListener(null);
    view2131298627 = null;
    view2131298628.setOnClickListener(null);
    view2131298628 = null;
    view2131298630.setOnClickListener(null);
    view2131298630 = null;
    view2131298631.setOnClickListener(null);
    view2131298631 = null;
    view2131298632.setOnClickListener(null);
    view2131298632 = null;
  }
}
