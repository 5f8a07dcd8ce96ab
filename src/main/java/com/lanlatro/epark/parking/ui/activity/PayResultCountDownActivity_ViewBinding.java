/*
 * Does the same binding as PayResultActivity_ViewBinding, with three differences. payView is a
 * PayResultView rather than a ListNoDataView, and a Banner is bound as adimage. A third button,
 * btn_pay_resutl_submit, joins back_btn and btn_empty_submit in calling onClick. unbind may run
 * once; it detaches all three listeners and nulls both fields.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.PayResultView;
import com.youth.banner.Banner;

public class PayResultCountDownActivity_ViewBinding implements Unbinder {
  private PayResultCountDownActivity target;

  private View view2131297324;
  private View view2131297718;
  private View view2131297720;

  @UiThread
  public PayResultCountDownActivity_ViewBinding(PayResultCountDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultCountDownActivity_ViewBinding(final PayResultCountDownActivity target, View source) {
    this.target = target;

    View view;
    target.payView = Utils.findRequiredViewAsType(source, R.id.pay_state_data, "field 'payView'", PayResultView.class);
    // adimage is typed as Banner, so the view under R.id.adimage must be a Banner or binding
    // fails.
    target.adimage = Utils.findRequiredViewAsType(source, R.id.adimage, "field 'adimage'", Banner.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share onClick, which gets the tapped view and must tell them apart by
        // it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_empty_submit, "method 'onClick'");
    view2131297718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is written btn_pay_resutl_submit, and the layout must use exactly that id.
    view = Utils.findRequiredView(source, R.id.btn_pay_resutl_submit, "method 'onClick'");
    view2131297720 = view;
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
    PayResultCountDownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payView = null;
    target.adimage = null;

    // Each stored click view has its listener cleared and is then dropped, in the same order the
    // listeners were set.
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131297718.setOnClickListener(null);
    view2131297718 = null;
    view2131297720.setOnClickListener(null);
    view2131297720 = null;
  }
}
