/*
 * Ties ScanFragment's camera surface, scan frame, moving line, tips and manual input views to its
 * fields, and sends taps on the album, lamp and manual entry buttons to its onClick. There is only
 * a constructor that takes a source view, so the fragment must pass its own inflated root view.
 * Unbind clears the fields first and then the listeners, and it can run only once.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  private View view2131298124;
  private View view2131298125;
  private View view2131298126;

  @UiThread
  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    View view;
    // Only the surface view is checked against a type; the other layout views are kept as plain
    // View.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
    target.mScanCropLayout = Utils.findRequiredView(source, R.id.scan_crop_layout, "field 'mScanCropLayout'");
    target.mScanLineView = Utils.findRequiredView(source, R.id.scan_line_view, "field 'mScanLineView'");
    target.mScanTipsLayout = Utils.findRequiredView(source, R.id.scan_tips_layout, "field 'mScanTipsLayout'");
    target.mScanManualLayout = Utils.findRequiredView(source, R.id.scan_manual_layout, "field 'mScanManualLayout'");
    // All three buttons share target.onClick, which receives the clicked view so it can tell which
    // button fired.
    view = Utils.findRequiredView(source, R.id.iv_album, "method 'onClick'");
    view2131298124 = view;
    // Debouncing turns a fast double tap, for example on the album button, into a single onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lamp, "method 'onClick'");
    view2131298125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_manual_btn, "method 'onClick'");
    view2131298126 = view;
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
    ScanFragment target = this.target;
    // The guard makes a second unbind fail with an exception instead of acting on views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.mScanCropLayout = null;
    target.mScanLineView = null;
    target.mScanTipsLayout = null;
    target.mScanManualLayout = null;

    // Each listener is detached before its view reference is dropped, because the reference is
    // needed to reach the listener.
    view2131298124.setOnClickListener(null);
    view2131298124 = null;
    view2131298125.setOnClickListener(null);
    view2131298125 = null;
    view2131298126.setOnClickListener(null);
    view2131298126 = null;
  }
}
