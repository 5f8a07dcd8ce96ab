/*
 * Connects MonthCardDetailActivity's seven annotated view fields and its click handler to the
 * layout using ButterKnife helpers. The constructor finds each view by id and fails if one is
 * missing or has the wrong type. The button is both stored in mBtn and wired to onViewClick.
 * unbind clears those fields and the listener, and throws if it is called twice.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MonthCardDetailActivity_ViewBinding implements Unbinder {
  private MonthCardDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View btnMonthCardView;

  @UiThread
  public MonthCardDetailActivity_ViewBinding(MonthCardDetailActivity target) {
    // With no explicit source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthCardDetailActivity_ViewBinding(final MonthCardDetailActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mTitle'", TextView.class);
    target.mTextUnitPrice = Utils.findRequiredViewAsType(source, R.id.card_detail_unit_price, "field 'mTextUnitPrice'", TextView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.card_detail_count, "field 'mTextCount'", TextView.class);
    target.mTextTimeStart = Utils.findRequiredViewAsType(source, R.id.card_detail_time_start, "field 'mTextTimeStart'", TextView.class);
    target.mTextTimeEnd = Utils.findRequiredViewAsType(source, R.id.card_detail_time_end, "field 'mTextTimeEnd'", TextView.class);
    target.mTextAmount = Utils.findRequiredViewAsType(source, R.id.card_detail_amount, "field 'mTextAmount'", TextView.class);
    View view;
    // The button is looked up once and serves both as the mBtn field and as the click source, so
    // the quoted text names both uses in a missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_month_card, "field 'mBtn' and method 'onViewClick'");
    // castView checks that the found view is a TextView before it assigns it.
    target.mBtn = Utils.castView(view, R.id.btn_month_card, "field 'mBtn'", TextView.class);
    btnMonthCardView = view;
    // Taps go through DebouncingOnClickListener, which filters rapid repeats before calling
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthCardDetailActivity target = this.target;
    // target serves as the bound flag: it is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views from the activity; any later use of them throws
    // NullPointerException.
    target.mTitle = null;
    target.mTextUnitPrice = null;
    target.mTextCount = null;
    target.mTextTimeStart = null;
    target.mTextTimeEnd = null;
    target.mTextAmount = null;
    target.mBtn = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnMonthCardView.setOnClickListener(null);
    btnMonthCardView = null;
  }
}
