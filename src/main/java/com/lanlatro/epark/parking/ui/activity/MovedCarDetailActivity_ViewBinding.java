/*
 * Looks up MovedCarDetailActivity's car container, picture, phone, time and address views and
 * stores them in the activity's fields. Nothing here handles clicks, so there are no listeners to
 * detach. Any missing or wrong-typed view makes binding fail at once. unbind nulls the fields and
 * throws if called a second time.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MovedCarDetailActivity_ViewBinding implements Unbinder {
  private MovedCarDetailActivity target;

  @UiThread
  public MovedCarDetailActivity_ViewBinding(MovedCarDetailActivity target) {
    // Views are searched from the window's decor view, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovedCarDetailActivity_ViewBinding(MovedCarDetailActivity target, View source) {
    this.target = target;

    target.carcontainer = Utils.findRequiredViewAsType(source, R.id.carcontainer, "field 'carcontainer'", LinearLayout.class);
    target.addpic = Utils.findRequiredViewAsType(source, R.id.addpic, "field 'addpic'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovedCarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null is all that unbind has to undo.
    target.carcontainer = null;
    target.addpic = null;
    target.phone = null;
    target.time = null;
    target.address = null;
  }
}
