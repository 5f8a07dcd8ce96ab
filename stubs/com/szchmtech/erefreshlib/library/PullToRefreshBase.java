/*
 * Stand-in for the maker's pull-to-refresh library (com.szchmtech.erefreshlib, a kind of
 * Android-PullToRefresh): a vertical layout holding a refreshable view between a header and a
 * footer. Pulling the view down at its top (or up at its end) past the row's height and letting go
 * starts a refresh: the listener is called, and onRefreshComplete closes the row again.
 */
package com.szchmtech.erefreshlib.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface ILoadingLayout {
        void setPullLabel(CharSequence text);

        void setReleaseLabel(CharSequence text);

        void setRefreshingLabel(CharSequence text);
    }

    private static final float FRICTION = 2f;

    private final T mRefreshableView;
    private final LoadingLayout mHeader;
    private final LoadingLayout mFooter;
    private final int mTouchSlop;
    private final int mRowHeight;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    /** 0: not pulling, 1: pulling from the start, -1: from the end. */
    private int mPulling;
    private float mInitialY;
    private float mLastY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRowHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        mHeader = new LoadingLayout(context, true);
        mFooter = new LoadingLayout(context, false);
        mRefreshableView = createRefreshableView(context, attrs);
        // The inner view must not take the id the layout gave this view.
        mRefreshableView.setId(View.NO_ID);
        addView(mHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Ends the refresh (or an unfinished pull) and closes the header and footer. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mPulling = 0;
        setRowHeight(mHeader, 0);
        setRowHeight(mFooter, 0);
        mHeader.pull();
        mFooter.pull();
    }

    /** success is shown by the data the caller puts in the view; the rows close either way. */
    public final void onRefreshComplete(boolean success) {
        onRefreshComplete();
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence text) {
                if (includeStart) mHeader.setPullLabel(text);
                if (includeEnd) mFooter.setPullLabel(text);
            }

            @Override
            public void setReleaseLabel(CharSequence text) {
                if (includeStart) mHeader.setReleaseLabel(text);
                if (includeEnd) mFooter.setReleaseLabel(text);
            }

            @Override
            public void setRefreshingLabel(CharSequence text) {
                if (includeStart) mHeader.setRefreshingLabel(text);
                if (includeEnd) mFooter.setRefreshingLabel(text);
            }
        };
    }

    public void setLoadingDrawable(Drawable drawable) {
        mHeader.setLoadingDrawable(drawable);
        mFooter.setLoadingDrawable(drawable);
    }

    public void setProgressColor(int color) {
        mHeader.setProgressColor(color);
        mFooter.setProgressColor(color);
    }

    public void setTextColor(ColorStateList colors) {
        mHeader.setTextColor(colors);
        mFooter.setTextColor(colors);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                if (Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mMode.showStart() && isReadyForPullStart()) {
                        mPulling = 1;
                    } else if (dy < 0 && mMode.showEnd() && isReadyForPullEnd()) {
                        mPulling = -1;
                    }
                    mLastY = event.getY();
                }
                break;
            default:
                break;
        }
        return mPulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                return mPulling != 0;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == 0) return false;
                int distance = (int) (Math.max(0, (event.getY() - mInitialY) * mPulling) / FRICTION);
                LoadingLayout row = mPulling > 0 ? mHeader : mFooter;
                setRowHeight(row, distance);
                if (distance >= mRowHeight) row.release();
                else row.pull();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling == 0) return false;
                LoadingLayout pulled = mPulling > 0 ? mHeader : mFooter;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && pulled.getLayoutParams().height >= mRowHeight) {
                    startRefresh(mPulling > 0);
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return false;
        }
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        mPulling = 0;
        LoadingLayout row = fromStart ? mHeader : mFooter;
        setRowHeight(row, mRowHeight);
        row.refreshing();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) mOnRefreshListener2.onPullDownToRefresh(this);
            else mOnRefreshListener2.onPullUpToRefresh(this);
        }
    }

    private static void setRowHeight(View row, int height) {
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            row.setLayoutParams(lp);
        }
    }
}
