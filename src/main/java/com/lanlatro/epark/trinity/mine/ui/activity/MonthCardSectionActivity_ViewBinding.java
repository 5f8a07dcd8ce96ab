/*
 * Connects MonthCardSectionActivity's ten annotated view fields to views found by id under a root
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root, so it only works once the layout is in place.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MonthCardSectionActivity_ViewBinding implements Unbinder {
  private MonthCardSectionActivity target;

  @UiThread
  public MonthCardSectionActivity_ViewBinding(MonthCardSectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthCardSectionActivity_ViewBinding(MonthCardSectionActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails at binding time
    // with the field name in the message instead of leaving a null field.
    target.mLayoutPlate = Utils.findRequiredView(source, R.id.month_card_plate_layout, "field 'mLayoutPlate'");
    target.mTextPlate = Utils.findRequiredViewAsType(source, R.id.month_card_plate_text, "field 'mTextPlate'", TextView.class);
    target.mListViewPlate = Utils.findRequiredViewAsType(source, R.id.month_card_plate_list_view, "field 'mListViewPlate'", ListView.class);
    target.mLayoutArea = Utils.findRequiredView(source, R.id.month_card_area_layout, "field 'mLayoutArea'");
    target.mTextArea = Utils.findRequiredViewAsType(source, R.id.month_card_area_text, "field 'mTextArea'", TextView.class);
    target.mListViewArea = Utils.findRequiredViewAsType(source, R.id.month_card_area_list_view, "field 'mListViewArea'", ListView.class);
    target.mLayoutSection = Utils.findRequiredView(source, R.id.month_card_section_layout, "field 'mLayoutSection'");
    target.mTextSection = Utils.findRequiredViewAsType(source, R.id.month_card_section_text, "field 'mTextSection'", TextView.class);
    target.mListViewSection = Utils.findRequiredViewAsType(source, R.id.month_card_section_list_view, "field 'mListViewSection'", ListView.class);
    target.mBtn = Utils.findRequiredView(source, R.id.btn_month_card, "field 'mBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthCardSectionActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity no longer holds these views after unbinding.
    target.mLayoutPlate = null;
    target.mTextPlate = null;
    target.mListViewPlate = null;
    target.mLayoutArea = null;
    target.mTextArea = null;
    target.mListViewArea = null;
    target.mLayoutSection = null;
    target.mTextSection = null;
    target.mListViewSection = null;
    target.mBtn = null;
  }
}
