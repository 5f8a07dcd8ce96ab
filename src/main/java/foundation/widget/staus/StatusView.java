/*
 * Frame layout that overlays lazily built state views on its content children and switches which
 * set is visible. Every view it adds itself is tagged with StatusView.class, and show uses that
 * tag to tell state views from content. Loading, error and no-network views are built on first
 * use, then kept and reused. The empty view is supplied by the caller and removed by reset or when
 * replaced. The retry listener is stored so message views built later also get it.
 */
package foundation.widget.staus;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Frame around a screen's content that can show, in its place, a loading spinner, an error or a
 * no-network message (both tap to retry), or an empty view. The children given in the layout are
 * the content.
 */
public class StatusView extends FrameLayout {

    public View loadingView;
    public TextView errorView;
    public TextView noNetworkView;
    public View emptyView;
    public View.OnClickListener retryListener;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryListener = listener;
        // Views already built get the listener now; views built later pick it up in messageView.
        if (errorView != null) {
            errorView.setOnClickListener(listener);
        }
        if (noNetworkView != null) {
            noNetworkView.setOnClickListener(listener);
        }
    }

    public void showLoading() {
        if (loadingView == null) {
            ProgressBar bar = new ProgressBar(getContext());
            loadingView = addStateView(bar);
        }
        show(loadingView);
    }

    public void showError() {
        if (errorView == null) {
            // The message text is fixed, and the view gets whatever retry listener is set at this
            // moment.
            errorView = (TextView) addStateView(messageView("加载失败，点击重试"));
        }
        show(errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = (TextView) addStateView(messageView("网络不可用，点击重试"));
        }
        show(noNetworkView);
    }

    /**
     * Shows the view in place of the content until {@link #reset()} or {@link #showContent()}.
     */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            // The previous empty view is removed before the new one is added, so at most one is
            // attached. Passing null removes it and shows the content.
            removeView(emptyView);
        }
        emptyView = view == null ? null : addStateView(view);
        show(emptyView);
    }

    public void showContent() {
        show(null);
    }

    /**
     * Drops the empty view and shows the content again.
     */
    public void reset() {
        if (emptyView != null) {
            removeView(emptyView);
            emptyView = null;
        }
        showContent();
    }

    public TextView messageView(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(retryListener);
        return view;
    }

    public View addStateView(View view) {
        // State views fill the frame so they cover the content. A progress bar is the exception:
        // it keeps its natural size, centered.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if (view instanceof ProgressBar) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }
        view.setTag(StatusView.class);
        addView(view, params);
        return view;
    }

    /**
     * Shows only the given state view, or, for null, only the content children.
     */
    public void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The tag is compared by identity. With null, every untagged child shows and every
            // state view hides; otherwise only the given view shows and the content is hidden too.
            boolean isState = child.getTag() == StatusView.class;
            if (state == null) {
                child.setVisibility(isState ? GONE : VISIBLE);
            } else {
                child.setVisibility(child == state ? VISIBLE : GONE);
            }
        }
    }
}
