/*
 * Links PersonalNameActivity's edit box and title-bar text fields to views found by id under a
 * root view, and sets them back to null on unbind. The one-argument constructor uses the window's
 * decor view as that root.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ClearEditText;

public class PersonalNameActivity_ViewBinding implements Unbinder {
  private PersonalNameActivity target;

  @UiThread
  public PersonalNameActivity_ViewBinding(PersonalNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalNameActivity_ViewBinding(PersonalNameActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view is not of the given class, and the error
    // message quotes the field name.
    target.mChangeName = Utils.findRequiredViewAsType(source, R.id.name_change, "field 'mChangeName'", ClearEditText.class);
    target.txTitleRight = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'txTitleRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalNameActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangeName = null;
    target.txTitleRight = null;
  }
}
