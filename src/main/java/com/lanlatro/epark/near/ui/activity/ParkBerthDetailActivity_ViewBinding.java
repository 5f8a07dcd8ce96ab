/*
 * Binds the berth detail screen's layout views into the fields of ParkBerthDetailActivity, and
 * clears them again. The one-argument constructor uses the window's decor view as the root and
 * hands off to the two-argument one. That constructor looks up each id with Butter Knife's Utils
 * and casts the view to the field's type. A missing view fails at that point, and the quoted field
 * name appears in the error. unbind works only once, because it nulls target before clearing the
 * fields.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.IndicatorView;
import com.lanlatro.epark.view.BenthFlowLayout;

public class ParkBerthDetailActivity_ViewBinding implements Unbinder {
  private ParkBerthDetailActivity target;

  @UiThread
  public ParkBerthDetailActivity_ViewBinding(ParkBerthDetailActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkBerthDetailActivity_ViewBinding(ParkBerthDetailActivity target, View source) {
    this.target = target;

    // The field and the id differ here: the view with id tv_berth_address goes into
    // tv_berth_deaddress, so a layout change must keep this id.
    target.tv_berth_deaddress = Utils.findRequiredViewAsType(source, R.id.tv_berth_address, "field 'tv_berth_deaddress'", TextView.class);
    target.tv_berth_name = Utils.findRequiredViewAsType(source, R.id.tv_berth_name, "field 'tv_berth_name'", TextView.class);
    target.hascharge = Utils.findRequiredViewAsType(source, R.id.hascharge, "field 'hascharge'", TextView.class);
    target.iv_berth_pic = Utils.findRequiredViewAsType(source, R.id.iv_berth_pic, "field 'iv_berth_pic'", ImageView.class);
    target.ll_berth_delookmap = Utils.findRequiredViewAsType(source, R.id.ll_berth_delookmap, "field 'll_berth_delookmap'", LinearLayout.class);
    target.ll_berth_destartnavegation = Utils.findRequiredViewAsType(source, R.id.ll_berth_destartnavegation, "field 'll_berth_destartnavegation'", LinearLayout.class);
    target.tv_berth_vacantnum = Utils.findRequiredViewAsType(source, R.id.tv_berth_vacantnum, "field 'tv_berth_vacantnum'", TextView.class);
    target.tv_berth_totalnum = Utils.findRequiredViewAsType(source, R.id.tv_berth_totalnum, "field 'tv_berth_totalnum'", TextView.class);
    target.tv_berth_cost = Utils.findRequiredViewAsType(source, R.id.tv_berth_cost, "field 'tv_berth_cost'", TextView.class);
    // mMTvDistance is filled from the id tv_detail_distance, not from an id named after the field.
    target.mMTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_detail_distance, "field 'mMTvDistance'", TextView.class);
    // This uses the untyped lookup, so viewLine can be any View type in the layout.
    target.viewLine = Utils.findRequiredView(source, R.id.line_discount, "field 'viewLine'");
    target.viewBenthFlow = Utils.findRequiredViewAsType(source, R.id.berth_flow_layout, "field 'viewBenthFlow'", BenthFlowLayout.class);
    target.rl_head_image = Utils.findRequiredViewAsType(source, R.id.rl_head_image, "field 'rl_head_image'", RelativeLayout.class);

    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.view_berth_cost_indicator, "field 'mIndicatorView'", IndicatorView.class);
    // The untyped lookup is used here too: the cost-price container is kept as a plain View.
    target.mLayoutCostPrice = Utils.findRequiredView(source, R.id.layout_berth_cost_price, "field 'mLayoutCostPrice'");
    target.mTvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_berth_cost_price, "field 'mTvCostPrice'", TextView.class);
    target.mTvPayRuleTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_rule_tips, "field 'mTvPayRuleTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkBerthDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity no longer holds the views after unbinding.
    target.tv_berth_deaddress = null;
    target.tv_berth_name = null;
    target.hascharge = null;
    target.iv_berth_pic = null;
    target.ll_berth_delookmap = null;
    target.ll_berth_destartnavegation = null;
    target.tv_berth_vacantnum = null;
    target.tv_berth_totalnum = null;
    target.tv_berth_cost = null;
    target.mMTvDistance = null;
    target.viewLine = null;
    target.viewBenthFlow = null;
    target.rl_head_image = null;
    target.mIndicatorView = null;
    target.mLayoutCostPrice = null;
    target.mTvCostPrice = null;
    target.mTvPayRuleTips = null;
  }
}
