/*
 * Binds MonthlyApplyDetail's thirteen view fields from its layout. Clicks on the pay button, the
 * agreement checkbox and the agreement text all go to its single onViewClicked handler. The three
 * clickable views are also kept in fields so that unbind can detach their listeners. Unbind then
 * clears every field and refuses a second call.
 */
package com.lanlatro.epark.monthly.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MonthlyApplyDetail_ViewBinding implements Unbinder {
  private MonthlyApplyDetail target;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  private View cardApplyOkView;
  private View checkBoxView;
  private View textProtocolView;

  @UiThread
  public MonthlyApplyDetail_ViewBinding(MonthlyApplyDetail target) {
    // Defaults the search root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthlyApplyDetail_ViewBinding(final MonthlyApplyDetail target, View source) {
    this.target = target;

    View view;
    target.bycp = Utils.findRequiredViewAsType(source, R.id.bycp, "field 'bycp'", TextView.class);
    target.ploname = Utils.findRequiredViewAsType(source, R.id.ploname, "field 'ploname'", TextView.class);
    target.cws = Utils.findRequiredViewAsType(source, R.id.cws, "field 'cws'", TextView.class);
    target.czxm = Utils.findRequiredViewAsType(source, R.id.czxm, "field 'czxm'", TextView.class);
    target.czlxfs = Utils.findRequiredViewAsType(source, R.id.czlxfs, "field 'czlxfs'", TextView.class);
    target.bylx = Utils.findRequiredViewAsType(source, R.id.bylx, "field 'bylx'", TextView.class);
    target.bysl = Utils.findRequiredViewAsType(source, R.id.bysl, "field 'bysl'", TextView.class);
    target.bykssj = Utils.findRequiredViewAsType(source, R.id.bykssj, "field 'bykssj'", TextView.class);
    target.byyxqz = Utils.findRequiredViewAsType(source, R.id.byyxqz, "field 'byyxqz'", TextView.class);
    target.fkje = Utils.findRequiredViewAsType(source, R.id.fkje, "field 'fkje'", TextView.class);
    // For clickable views the plain lookup comes first and the cast second, so the same View both
    // fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.card_apply_ok, "field 'cardApplyOk' and method 'onViewClicked'");
    target.cardApplyOk = Utils.castView(view, R.id.card_apply_ok, "field 'cardApplyOk'", Button.class);
    cardApplyOkView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession; the handler
    // receives the clicked view and tells the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on the checkbox also reach onViewClicked, which is how the pay button's enabled state
    // follows it.
    view = Utils.findRequiredView(source, R.id.checkbox_protocol, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = Utils.castView(view, R.id.checkbox_protocol, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_protocol, "field 'text_protocol' and method 'onViewClicked'");
    target.text_protocol = Utils.castView(view, R.id.text_protocol, "field 'text_protocol'", TextView.class);
    textProtocolView = view;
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
    MonthlyApplyDetail target = this.target;
    // Guards against a second unbind, which would otherwise fail on the view references already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bycp = null;
    target.ploname = null;
    target.cws = null;
    target.czxm = null;
    target.czlxfs = null;
    target.bylx = null;
    target.bysl = null;
    target.bykssj = null;
    target.byyxqz = null;
    target.fkje = null;
    target.cardApplyOk = null;
    target.checkBox = null;
    target.text_protocol = null;

    // The listeners are removed so that, after unbinding, the views no longer hold the activity
    // through the handler.
    cardApplyOkView.setOnClickListener(null);
    cardApplyOkView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    textProtocolView.setOnClickListener(null);
    textProtocolView = null;
  }
}
