/*
 * Extends the parent activity binding with one extra layout field and two click targets. Both
 * targets call the activity's onClick with the clicked view, so the activity can tell them apart
 * by id. The parent binds first in the constructor and is unbound last.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class BindPlatesActivitySub_ViewBinding extends BindPlatesActivity_ViewBinding {
  private BindPlatesActivitySub target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131298622;
  private View view2131298623;

  @UiThread
  public BindPlatesActivitySub_ViewBinding(BindPlatesActivitySub target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPlatesActivitySub_ViewBinding(final BindPlatesActivitySub target, View source) {
    // The parent's fields are bound before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mLayoutBindPlatesNew = Utils.findRequiredView(source, R.id.bind_car_add_view_new, "field 'mLayoutBindPlatesNew'");
    view = Utils.findRequiredView(source, R.id.bind_select_self, "method 'onClick'");
    view2131298622 = view;
    // DebouncingOnClickListener ignores a click that follows one already handled too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_select_not_self, "method 'onClick'");
    view2131298623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPlatesActivitySub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutBindPlatesNew = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131298622.setOnClickListener(null);
    view2131298622 = null;
    view2131298623.setOnClickListener(null);
    view2131298623 = null;

    // The parent is unbound only after this class has cleared its own fields.
    super.unbind();
  }
}
