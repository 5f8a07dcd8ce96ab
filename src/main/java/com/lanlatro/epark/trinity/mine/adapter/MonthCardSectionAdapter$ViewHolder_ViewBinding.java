/*
 * Links one MonthCardSectionAdapter row holder to its text view and clears that link when unbound.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MonthCardSectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MonthCardSectionAdapter.ViewHolder target;

  @UiThread
  public MonthCardSectionAdapter$ViewHolder_ViewBinding(MonthCardSectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming field 'text' if the row layout lacks this view or it is not a
    // TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.item_card_section_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthCardSectionAdapter.ViewHolder target = this.target;
    // Unbinding is allowed only once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
