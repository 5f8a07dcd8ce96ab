/*
 * Binds a WebkitActivity to its layout. The constructor looks up the title text and progress bar
 * into the activity's fields and sends taps on the close button to onViewClick; unbind undoes all
 * of it. The one-argument constructor searches the activity's decor view. unbind must run only
 * once, and afterwards the activity's fields are null.
 */
package com.lanlatro.epark.webkit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class WebkitActivity_ViewBinding implements Unbinder {
  private WebkitActivity target;

  /**
   * Held so unbind can remove the click listener it set.
   */
  private View view2131298936;

  @UiThread
  public WebkitActivity_ViewBinding(WebkitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebkitActivity_ViewBinding(final WebkitActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of the wrong type, and the quoted text names
    // the field in that message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mTitleView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClick'");
    view2131298936 = view;
    // DebouncingOnClickListener drops taps that arrive too soon after one it has just handled.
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
    WebkitActivity target = this.target;
    // A second unbind fails here instead of clearing a target that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mProgressBar = null;

    view2131298936.setOnClickListener(null);
    view2131298936 = null;
  }
}
