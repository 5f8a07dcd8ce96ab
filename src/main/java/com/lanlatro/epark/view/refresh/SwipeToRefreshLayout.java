/*
 * Adds pull-up loading to SwipeRefreshLayout for a ListView that is a direct child.
 * dispatchTouchEvent records where a touch starts; when it ends more than the touch slop higher,
 * it asks canLoad. canLoad needs a listener, no load or refresh running, more data expected, and a
 * non-empty list that cannot scroll further down. If the check passes, the loading flag is set,
 * the footer is added and onLoad runs. The caller ends the load with setLoading(false), and
 * setIsGetedFullData(true) stops further loads.
 */
package com.lanlatro.epark.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新并可上拉加载更多的布局：内容（ListView）到底后继续上拉时回调OnLoadListener，
 * 加载期间列表底部显示"正在加载"；数据已全部取得后不再加载
 */
public class SwipeToRefreshLayout extends SwipeRefreshLayout {

    /**
     * The system touch slop in pixels. It is the minimum upward travel for a load and half the
     * footer's vertical padding; for example, a slop of 16 gives 32 px of padding above and below.
     */
    private final int mTouchSlop;
    /** 父类在构造时加入的刷新圆圈，removeAllViews时保留 */
    private final View mRefreshCircle;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading;
    private boolean isGetedFullData;
    private float mDownY;
    private TextView mFooterView;

    public interface OnLoadListener {
        void onLoad();
    }

    public SwipeToRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Read right after the parent's constructor, before any content child is added from layout
        // or code.
        mRefreshCircle = getChildCount() > 0 ? getChildAt(0) : null;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * @param isFull true：数据已全部取得，不再上拉加载
     */
    public void setIsGetedFullData(boolean isFull) {
        isGetedFullData = isFull;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        ListView listView = getListView();
        if (listView == null) {
            return;
        }
        if (loading) {
            // Created once and reused for every later load.
            if (mFooterView == null) {
                mFooterView = new TextView(getContext());
                mFooterView.setText("正在加载...");
                mFooterView.setGravity(Gravity.CENTER);
                int padding = mTouchSlop * 2;
                mFooterView.setPadding(0, padding, 0, padding);
            }
            // Added only when the list has no footer at all, so repeated calls never stack copies.
            // The false argument makes the footer not selectable.
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(mFooterView, null, false);
            }
        } else {
            deleteFooter();
        }
    }

    public void deleteFooter() {
        ListView listView = getListView();
        if (listView != null && mFooterView != null) {
            listView.removeFooterView(mFooterView);
        }
    }

    @Override
    public void removeAllViews() {
        // Walks from the end, so removing a child does not shift the indexes still to be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mRefreshCircle) {
                removeView(child);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at y=800 and up at y=780 with a slop of 16 gives 800-780=20 > 16,
                // so a load starts. A downward drag gives a negative difference and never loads.
                if (mDownY - event.getY() > mTouchSlop && canLoad()) {
                    // The flag is set before onLoad, so another swipe during the load fails
                    // canLoad.
                    setLoading(true);
                    mOnLoadListener.onLoad();
                }
                break;
        }
        // The event always continues to the parent, so refresh handling is unchanged.
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoad() {
        ListView listView = getListView();
        // canScrollVertically(1) returning false means the list is already at its bottom.
        return mOnLoadListener != null && !isLoading && !isGetedFullData && !isRefreshing()
                && listView != null && listView.getCount() > 0 && !listView.canScrollVertically(1);
    }

    private ListView getListView() {
        // Searches direct children only. A ListView nested deeper is not found, and then loading
        // and the footer are both skipped.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                return (ListView) getChildAt(i);
            }
        }
        return null;
    }
}
