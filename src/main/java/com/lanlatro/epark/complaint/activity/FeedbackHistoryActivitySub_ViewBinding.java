/*
 * Binds two views of a FeedbackHistoryActivitySub to its fields and later clears them. The
 * one-argument constructor searches the activity's window decor view. The two-argument one looks
 * up each id under the given root and fails if a view is missing or has the wrong type. unbind may
 * run only once: it nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.lanlatro.epark.complaint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class FeedbackHistoryActivitySub_ViewBinding implements Unbinder {
    private FeedbackHistoryActivitySub target;

    @UiThread
    public FeedbackHistoryActivitySub_ViewBinding(FeedbackHistoryActivitySub target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackHistoryActivitySub_ViewBinding(FeedbackHistoryActivitySub target, View source) {
        this.target = target;

        target.mListNoDataView = Utils.findRequiredViewAsType(source, R.id.feedback_history_no_data, "field 'mListNoDataView'", ListNoDataView.class);
        target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_history_recycler_view, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackHistoryActivitySub target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListNoDataView = null;
        target.mPullToRefreshRecyclerView = null;
    }
}
