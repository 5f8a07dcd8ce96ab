/*
 * Connects MainActivity's bottom tab radio group and its centre button to their views, and sets
 * both fields back to null on unbind.
 */
package com.lanlatro.epark.trinity.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mRadioGroup'", RadioGroup.class);
    // The centre button must be an ImageButton, or the lookup throws.
    target.mCenterButton = Utils.findRequiredViewAsType(source, R.id.bt_tab_center, "field 'mCenterButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mCenterButton = null;
  }
}
