/*
 * Connects SetActivity's view fields to the views with matching ids and releases them again. The
 * constructor looks up every field in the given view tree, or in the activity window's decor view
 * by default, so the layout must already be set. unbind clears the same fields and can run only
 * once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.SwitchButton;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, so every one of these views must exist in the layout.
    target.Message_Switch = Utils.findRequiredViewAsType(source, R.id.Message_Switch, "field 'Message_Switch'", SwitchButton.class);
    target.Message_soundSwitch = Utils.findRequiredViewAsType(source, R.id.Message_soundSwitch, "field 'Message_soundSwitch'", SwitchButton.class);
    target.Message_shockSwitch = Utils.findRequiredViewAsType(source, R.id.Message_shockSwitch, "field 'Message_shockSwitch'", SwitchButton.class);
    target.Clock_Switch = Utils.findRequiredViewAsType(source, R.id.Clock_Switch, "field 'Clock_Switch'", SwitchButton.class);
    target.Clock_shockSwitch = Utils.findRequiredViewAsType(source, R.id.Clock_shockSwitch, "field 'Clock_shockSwitch'", SwitchButton.class);
    target.Message_linear = Utils.findRequiredViewAsType(source, R.id.Message_linear, "field 'Message_linear'", LinearLayout.class);
    target.Clock_linear = Utils.findRequiredViewAsType(source, R.id.Clock_linear, "field 'Clock_linear'", LinearLayout.class);
    target.Clock_remindreal = Utils.findRequiredViewAsType(source, R.id.Clock_remindreal, "field 'Clock_remindreal'", RelativeLayout.class);
    target.Clock_soundreal = Utils.findRequiredViewAsType(source, R.id.Clock_soundreal, "field 'Clock_soundreal'", RelativeLayout.class);
    target.Clock_ReodeTime = Utils.findRequiredViewAsType(source, R.id.Clock_ReodeTime, "field 'Clock_ReodeTime'", TextView.class);
    target.Clock_belldis = Utils.findRequiredViewAsType(source, R.id.Clock_belldis, "field 'Clock_belldis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.Message_Switch = null;
    target.Message_soundSwitch = null;
    target.Message_shockSwitch = null;
    target.Clock_Switch = null;
    target.Clock_shockSwitch = null;
    target.Message_linear = null;
    target.Clock_linear = null;
    target.Clock_remindreal = null;
    target.Clock_soundreal = null;
    target.Clock_ReodeTime = null;
    target.Clock_belldis = null;
  }
}
