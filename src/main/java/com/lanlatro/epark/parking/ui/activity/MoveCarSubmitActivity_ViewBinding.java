/*
 * Binds MoveCarSubmitActivity's phone and address inputs, the car container and the addcar,
 * addpic, submit, head_right_text and getlocation controls, and sends every click on those five
 * controls to the single method onViewClicked. Each clickable view is also kept in its own field
 * so that unbind can remove its listener. unbind then nulls the activity's fields and may run only
 * once. A missing id in the layout fails at bind time, with the field or method name in the
 * message.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MoveCarSubmitActivity_ViewBinding implements Unbinder {
  private MoveCarSubmitActivity target;

  private View view2131297618;
  private View view2131297619;
  private View view2131297620;
  private View view2131297559;
  private View view2131297615;

  @UiThread
  public MoveCarSubmitActivity_ViewBinding(MoveCarSubmitActivity target) {
    // The one-argument form searches from the window's decor view, so it needs the content view
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveCarSubmitActivity_ViewBinding(final MoveCarSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.phoneedit = Utils.findRequiredViewAsType(source, R.id.phoneedit, "field 'phoneedit'", EditText.class);
    target.addressedit = Utils.findRequiredViewAsType(source, R.id.addressedit, "field 'addressedit'", EditText.class);
    // A view that is both a field and a click target is found untyped first, then cast with
    // castView. The same View instance therefore serves as the typed field and as the listener
    // holder. A wrong type fails in castView, which names the field.
    view = Utils.findRequiredView(source, R.id.addcar, "field 'addcar' and method 'onViewClicked'");
    target.addcar = Utils.castView(view, R.id.addcar, "field 'addcar'", LinearLayout.class);
    view2131297618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked with the clicked view, so that method has
        // to tell the sources apart, for instance by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addpic, "field 'addpic' and method 'onViewClicked'");
    target.addpic = Utils.castView(view, R.id.addpic, "field 'addpic'", ImageView.class);
    view2131297619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131297620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carcontainer = Utils.findRequiredViewAsType(source, R.id.carcontainer, "field 'carcontainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.head_right_text, "field 'head_right_text' and method 'onViewClicked'");
    target.head_right_text = Utils.castView(view, R.id.head_right_text, "field 'head_right_text'", TextView.class);
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // getlocation has a click handler but no activity field, so only the field here keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.getlocation, "method 'onViewClicked'");
    view2131297615 = view;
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
    MoveCarSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views once unbind runs.
    target.phoneedit = null;
    target.addressedit = null;
    target.addcar = null;
    target.addpic = null;
    target.submit = null;
    target.carcontainer = null;
    target.head_right_text = null;

    // Each listener holds the final target, so clearing them stops a view that outlives the
    // activity from keeping it referenced.
    view2131297618.setOnClickListener(null);
    view2131297618 = null;
    view2131297619.setOnClickListener(null);
    view2131297619 = null;
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131297615.setOnClickListener(null);
    view2131297615 = null;
  }
}
