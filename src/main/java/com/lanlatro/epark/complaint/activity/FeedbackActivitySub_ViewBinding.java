/*
 * Binding object that stores the badge TextView on the activity and sends clicks on two rows to
 * the activity's single onClick, which receives the clicked view. unbind clears the field and
 * detaches both listeners.
 */
package com.lanlatro.epark.complaint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the unread badge of FeedbackActivitySub and wires the complaint and history rows to
 * onClick().
 */
public class FeedbackActivitySub_ViewBinding implements Unbinder {
  private FeedbackActivitySub target;

  /**
   * Kept so unbind can remove the listeners set here.
   */
  private View feedbackComplaintView;
  private View feedbackHistoryView;

  @UiThread
  public FeedbackActivitySub_ViewBinding(FeedbackActivitySub target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivitySub_ViewBinding(final FeedbackActivitySub target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or, for the field, if the view is not a
    // TextView.
    target.tvStriking = Utils.findRequiredViewAsType(source, R.id.item_mine_striking, "field 'tvStriking'", TextView.class);
    feedbackComplaintView = Utils.findRequiredView(source, R.id.feedback_complaint, "method 'onClick'");
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a double tap reaches onClick once.
    feedbackComplaintView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    feedbackHistoryView = Utils.findRequiredView(source, R.id.feedback_history, "method 'onClick'");
    feedbackHistoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivitySub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStriking = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    feedbackComplaintView.setOnClickListener(null);
    feedbackComplaintView = null;
    feedbackHistoryView.setOnClickListener(null);
    feedbackHistoryView = null;
  }
}
