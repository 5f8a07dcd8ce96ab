/*
 * Extends ScrollView so that its single LinearLayout child gets registered header views above its
 * content and footer views below it, and drives a "load more" footer. Over-scroll callbacks (and,
 * below API 9, scroll changes) set the isScrolledToTop and isScrolledToBottom flags.
 * dispatchScrollState then forwards those flags to an optional listener and, at the bottom in
 * SCROLL mode, calls loadMore. loadMore holds isLoading true and shows the loading state until
 * finishLoadingView or resetLoadingView clears it. setHasLoadMore adds or removes the footer and
 * chooses the normal or no-more display, while the LoadingViewFinal attributes pick the mode, the
 * footer class and whether the footer hides when nothing more remains.
 */
package foundation.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanlatro.epark.pub.nanjing.R;

import ui.refresh.LoadMoreView;

import ui.refresh.listener.OnLoadMoreListener;
import ui.refresh.listener.OnScrollPositionListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class RefreshScrollView extends ScrollView implements OnScrollPositionListener {

    public String TAG = "RefreshScrollView";

    public OnLoadMoreListener loadMoreListener;
    /**
     * Guards loadMore so that another bottom hit or footer click during a load does not call the
     * listener again; only finishLoadingView and resetLoadingView clear it.
     */
    public boolean isLoading;

    public List<View> headerViews, footerViews;
    public LinearLayout contentLayout;
    public boolean isScrolledToTop = true;
    public boolean isScrolledToBottom = false;

    public LoadMoreMode loadMoreMode = LoadMoreMode.SCROLL;// default mode

    public LoadMoreView loadMoreView;// load more view container which can be replaced by user
    /**
     * Starts true, but initAttrs ends with setHasLoadMore(false), so a new view has loading
     * disabled until the caller turns it on.
     */
    public boolean hasLoadMore = true;
    public boolean hideFooterWhenNoMore;
    /**
     * Records whether setHasLoadMore has already put the load-more footer into footerViews, so
     * enabling twice does not add it twice.
     */
    public boolean footerAdded;
    public boolean loadMoreStarted;
    public OnScrollPositionListener scrollListener;

    public RefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerViews = new ArrayList<>();
        footerViews = new ArrayList<>();
        initAttrs(context, attrs);
    }

    public RefreshScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerViews = new ArrayList<>();
        footerViews = new ArrayList<>();
        initAttrs(context, attrs);
    }

    /**
     * The view is always kept in footerViews so that onFinishInflate can add it if the content
     * layout does not exist yet. Once it exists, the view is inserted at index getChildCount(),
     * which appends it after every current child.
     */
    public void addFooterView(View footerView) {
        footerViews.add(footerView);
        if (contentLayout != null) {
            int footerCount = contentLayout.getChildCount();
            contentLayout.addView(footerView, footerCount);
        }
    }

    /**
     * Removing from both the list and the layout keeps the two in step; removing a view that is
     * absent changes nothing.
     */
    public void removeFooterView(View footerView) {
        footerViews.remove(footerView);
        if (contentLayout != null) {
            contentLayout.removeView(footerView);
        }
    }


    /**
     * Both constructors call this before anything else touches loadMoreView, so every later method
     * can assume loadMoreView is non-null.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LoadingViewFinal);
        if (typedArray.hasValue(R.styleable.LoadingViewFinal_loadMoreMode)) {
            int mode = typedArray
                    .getInt(R.styleable.LoadingViewFinal_loadMoreMode, 1);
            loadMoreMode = LoadMoreMode.mapIntToValue(mode);
        } else {
            loadMoreMode = LoadMoreMode.SCROLL;
        }

        if (typedArray.hasValue(R.styleable.LoadingViewFinal_noLoadMoreHideView)) {
            hideFooterWhenNoMore = typedArray.getBoolean(
                    R.styleable.LoadingViewFinal_noLoadMoreHideView, false);
        } else {
            hideFooterWhenNoMore = false;
        }

        if (typedArray.hasValue(R.styleable.LoadingViewFinal_loadMoreView)) {
            // instantiate the configured load more view class by name
            try {
                // The attribute holds a class name; that class needs a public constructor taking a
                // Context and must be a LoadMoreView. Any failure, including a missing class, a
                // missing constructor or a failed cast, lands in the catch and uses
                // DefaultLoadMoreView instead.
                Class loadMoreViewClass = Class.forName(typedArray
                        .getString(R.styleable.LoadingViewFinal_loadMoreView));
                Constructor constructor = loadMoreViewClass
                        .getConstructor(Context.class);
                loadMoreView = (LoadMoreView) constructor.newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
                loadMoreView = new DefaultLoadMoreView(context);
            }
        } else {
            loadMoreView = new DefaultLoadMoreView(context);
        }

        // Clicking the footer retries loading; this is the only trigger when the mode is not
        // SCROLL.
        loadMoreView.getFooterView().setOnClickListener(
                new LoadMoreClickListener());
        typedArray.recycle();
        // At construction contentLayout is still null, so this only updates state and the footer
        // list; it shows the no-more state and leaves footerAdded false.
        setHasLoadMore(false);
    }


    /**
     * Runs only when no load is in progress and more data is allowed. It sets isLoading before
     * notifying the listener, so a re-entrant call made from onLoadMore returns at once.
     */
    public void loadMore() {
        if (!isLoading && hasLoadMore) {
            isLoading = true;
            startLoadingView();
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public void onScrolledToBottom() {
        // Reaching the bottom triggers loading only in SCROLL mode; other modes depend on the
        // footer click.
        if (hasLoadMore) {
            if (loadMoreMode == LoadMoreMode.SCROLL) {
                loadMore();
            }
        }
    }

    /**
     * Top and bottom are handled as exclusive cases, with top checked first. Top is only forwarded
     * to scrollListener, while bottom first runs this view's own load-more handling and then
     * notifies scrollListener.
     */
    public final void dispatchScrollState() {
        if (isScrolledToTop) {
            if (scrollListener != null) {
                scrollListener.onScrolledToTop();
            }
        } else if (isScrolledToBottom) {
            onScrolledToBottom();
            if (scrollListener != null) {
                scrollListener.onScrolledToBottom();
            }
        }
    }


    public void startLoadingView() {
        loadMoreStarted = false;
        loadMoreView.showLoading();
    }

    public void resetLoadingView() {
        isLoading = false;
        loadMoreView.showNoMore();
    }

    public void finishLoadingView() {
        isLoading = false;
        loadMoreView.showNormal();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // A ScrollView holds one child, and that child must be a LinearLayout because headers and
        // footers are inserted into it; any other child fails inflation with an exception.
        View rootView = getChildAt(0);
        if (rootView instanceof LinearLayout) {
            contentLayout = ((LinearLayout) rootView);
            // Inserting header i at index i keeps the headers in list order above the inflated
            // content, for example header0 at 0 and header1 at 1.
            for (int i = 0; i < headerViews.size(); i++) {
                View headerView = headerViews.get(i);
                contentLayout.addView(headerView, i, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            for (int i = 0; i < footerViews.size(); i++) {
                View footerView = footerViews.get(i);
                contentLayout.addView(footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }


        } else {
            throw new IllegalStateException("ScrollView child view must be a LinearLayout");
        }

    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // A scrollY of 0 with clampedY means the view was pulled past the top, and a non-zero
        // scrollY with clampedY means it was clamped at the bottom. For example, scrollY 0 with
        // clampedY true sets top to true and bottom to false, and dispatch then reports
        // onScrolledToTop.
        if (scrollY == 0) {
            isScrolledToTop = clampedY;
            isScrolledToBottom = false;
            Log.d(TAG, "onOverScrolled isScrolledToTop:" + isScrolledToTop);
        } else {
            isScrolledToTop = false;
            isScrolledToBottom = clampedY;
            Log.d(TAG, "onOverScrolled isScrolledToBottom:" + isScrolledToBottom);
        }
        dispatchScrollState();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

        // only evaluated on API levels below 9
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) {
            if (getScrollY() == 0) {
                isScrolledToTop = true;
                isScrolledToBottom = false;
                Log.d(TAG, "onScrollChanged getScrollY():" + getScrollY() + " t: " + t + " paddingTop: " + getPaddingTop());
            } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {
                isScrolledToBottom = true;
                isScrolledToTop = false;
                Log.d(TAG, "onScrollChanged isScrolledToTop:" + isScrolledToTop);
            } else {
                isScrolledToTop = false;
                isScrolledToBottom = false;
                Log.d(TAG, "onScrollChanged isScrolledToBottom:" + isScrolledToBottom);
            }
            dispatchScrollState();
        }

    }

    /**
     * Enabling adds the footer once and shows the normal state, which also clears isLoading.
     * Disabling shows no-more and removes the footer only when hideFooterWhenNoMore is set.
     */
    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
        if (!this.hasLoadMore) {
            resetLoadingView();
            if (hideFooterWhenNoMore) {
                // Clearing footerAdded before removal lets a later setHasLoadMore(true) add the
                // footer back.
                footerAdded = false;
                removeFooterView(loadMoreView.getFooterView());
            }
        } else {
            if (!footerAdded) {
                footerAdded = true;
                addFooterView(loadMoreView.getFooterView());
            }
            finishLoadingView();
        }
    }

    /**
     * Set load more mode
     */
    public void setLoadMoreMode(LoadMoreMode loadMoreMode) {
        this.loadMoreMode = loadMoreMode;
    }

    /**
     * Replace default load more view with {@param loadMoreView}
     */
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        // The old footer is detached and footerAdded is cleared, but the new footer is not added
        // here; it appears on the next setHasLoadMore(true). Exceptions thrown while removing are
        // ignored.
        if (this.loadMoreView != null) {
            try {
                removeFooterView(this.loadMoreView.getFooterView());
                footerAdded = false;
            } catch (Exception ignore) {
            }
        }
        this.loadMoreView = loadMoreView;
        this.loadMoreView.getFooterView().setOnClickListener(
                new LoadMoreClickListener());
    }

    public void setNoLoadMoreHideView(boolean hideFooterWhenNoMore) {
        this.hideFooterWhenNoMore = hideFooterWhenNoMore;
    }


    /**
     * Set load more data listener
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Click listener of loading more footer for retry
     */
    class LoadMoreClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // When hasLoadMore is false, a click on the no-more footer does nothing.
            if (hasLoadMore) {
                loadMore();
            }
        }
    }
}
