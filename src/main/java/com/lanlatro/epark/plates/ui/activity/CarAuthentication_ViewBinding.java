/*
 * Wires CarAuthentication to its layout: three TextViews, two ClearEditText inputs and a Button
 * are stored in the target's fields, and taps on btn_commit and on showinfo both go to
 * onViewClicked. unbind nulls those fields, removes both listeners and may only run once.
 */
package com.lanlatro.epark.plates.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ClearEditText;

public class CarAuthentication_ViewBinding implements Unbinder {
  private CarAuthentication target;

  private View view2131297812;
  private View view2131297992;

  @UiThread
  public CarAuthentication_ViewBinding(CarAuthentication target) {
    // Searches the whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAuthentication_ViewBinding(final CarAuthentication target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.idnum = Utils.findRequiredViewAsType(source, R.id.idnum, "field 'idnum'", TextView.class);
    target.carnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'carnum'", TextView.class);
    // enginenum and caridentitynum must be ClearEditText in the layout; any other type makes the
    // lookup throw.
    target.enginenum = Utils.findRequiredViewAsType(source, R.id.enginenum, "field 'enginenum'", ClearEditText.class);
    target.caridentitynum = Utils.findRequiredViewAsType(source, R.id.caridentitynum, "field 'caridentitynum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131297812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // showinfo is bound only for its click and is not kept in a target field, so onViewClicked
    // must check the view id to tell it apart from btnCommit.
    view = Utils.findRequiredView(source, R.id.showinfo, "method 'onViewClicked'");
    view2131297992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAuthentication target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.idnum = null;
    target.carnum = null;
    target.enginenum = null;
    target.caridentitynum = null;
    target.btnCommit = null;

    // Removing both listeners drops the anonymous listeners' reference to the target before the
    // view fields are released.
    view2131297812.setOnClickListener(null);
    view2131297812 = null;
    view2131297992.setOnClickListener(null);
    view2131297992 = null;
  }
}
