/*
 * Binds the annotated view fields of CarLifeDetailActivity to the views in its layout and connects
 * the navigation and phone views to onViewClick. The constructor looks up each view by id in a
 * source view and stores it in the target's fields, and unbind reverses this. The two clickable
 * views are kept in their own fields so that unbind can remove their listeners.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.youth.banner.Banner;

public class CarLifeDetailActivity_ViewBinding implements Unbinder {
  private CarLifeDetailActivity target;

  private View viewTxStartNav;

  private View viewTxCarLifeTel;

  @UiThread
  public CarLifeDetailActivity_ViewBinding(CarLifeDetailActivity target) {
    // With no explicit source, the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarLifeDetailActivity_ViewBinding(final CarLifeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist. The quoted description names the field in the error
    // raised when the view is missing or of the wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.car_life_banner, "field 'banner'", Banner.class);
    target.rl_head_image = Utils.findRequiredView(source, R.id.rl_head_image, "field 'rl_head_image'");
    target.iv_benth_pic = Utils.findRequiredViewAsType(source, R.id.iv_benth_pic, "field 'iv_benth_pic'", ImageView.class);
    target.txStoreName = Utils.findRequiredViewAsType(source, R.id.tx_store_name, "field 'txStoreName'", TextView.class);
    target.llDetail = Utils.findRequiredView(source, R.id.ll_car_life_detail, "field 'llDetail'");
    target.txStoreLoc = Utils.findRequiredViewAsType(source, R.id.tx_store_loc, "field 'txStoreLoc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_start_nav, "field 'txStartNav' and method 'onViewClick'");
    target.txStartNav = Utils.castView(view, R.id.tx_start_nav, "field 'txStartNav'", TextView.class);
    viewTxStartNav = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap does not start two calls or two permission flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.txTime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'txTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_car_life_tel, "field 'txCarLifeTel' and method 'onViewClick'");
    target.txCarLifeTel = Utils.castView(view, R.id.tx_car_life_tel, "field 'txCarLifeTel'", TextView.class);
    viewTxCarLifeTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.txCarLifeContent = Utils.findRequiredViewAsType(source, R.id.tx_car_life_content, "field 'txCarLifeContent'", TextView.class);
    target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLifeDetailActivity target = this.target;
    // Unbinding a second time throws an exception, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rl_head_image = null;
    target.iv_benth_pic = null;
    target.txStoreName = null;
    target.llDetail = null;
    target.txStoreLoc = null;
    target.txStartNav = null;
    target.txTime = null;
    target.txCarLifeTel = null;
    target.txCarLifeContent = null;
    target.backBtn = null;
    target.headTitle = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    viewTxStartNav.setOnClickListener(null);
    viewTxStartNav = null;
    viewTxCarLifeTel.setOnClickListener(null);
    viewTxCarLifeTel = null;
  }
}
