/*
 * Builds its own children in code: a small spinner and a text view in a centered horizontal row
 * with 12dp padding. The three show methods switch the spinner and text between idle, loading and
 * end-of-list states. RefreshLayout calls them as it loads, and it also sets the click listener.
 */
package foundation.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ui.refresh.LoadMoreView;

/**
 * Footer used when no other load more view is configured: a small spinner beside a line of text.
 */
public class DefaultLoadMoreView extends LinearLayout implements LoadMoreView {

    public ProgressBar progressBar;
    public TextView messageView;

    public DefaultLoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts 12dp to pixels, for example 36px at density 3. The cast rounds fractions down.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        messageView = new TextView(context);
        // Only left padding, which sets the text apart from the spinner.
        messageView.setPadding(padding, 0, 0, 0);
        addView(messageView);
        // Starts in the idle state, with the spinner hidden.
        showNormal();
    }

    @Override
    public View getFooterView() {
        // The view is its own footer, so RefreshLayout adds this object directly.
        return this;
    }

    @Override
    public void showNormal() {
        progressBar.setVisibility(GONE);
        messageView.setText("点击加载更多");
    }

    @Override
    public void showLoading() {
        // The spinner shows only while a page is loading.
        progressBar.setVisibility(VISIBLE);
        messageView.setText("正在加载...");
    }

    @Override
    public void showNoMore() {
        progressBar.setVisibility(GONE);
        messageView.setText("没有更多了");
    }
}
