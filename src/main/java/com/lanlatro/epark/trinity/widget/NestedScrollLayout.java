/*
 * Vertical layout that lets a nested-scrolling child first collapse or reveal the first child
 * before the child scrolls itself. adjustSize takes the first child's height as the scroll range
 * and sizes the last child to fill the container. onNestedPreScroll consumes vertical drags to
 * move within that range, onNestedFling and toggle animate to fully shown or fully collapsed, and
 * scrollTo clamps every move and reports progress to OnScrollChangedListener. OnOverScrollListener
 * hears about repeated pulls past either end and about quick upward swipes seen in
 * onInterceptTouchEvent.
 */
package com.lanlatro.epark.trinity.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class NestedScrollLayout extends LinearLayout implements NestedScrollingParent {

    private boolean mScrollEnable = true;
    /**
     * First child's measured height, the raw scroll range; it stays 0 until measured or when there
     * are fewer than two children.
     */
    private int       mScrollSize;
    private boolean   mLastScrollBottom;
    /**
     * Whether the previous pre-scroll was a pull at the top edge.
     */
    private boolean   mLastScrollTop;
    /**
     * Set after the first pre-scroll of a gesture so the over-scroll listener is notified at most
     * once per gesture; cleared on nested scroll start and stop.
     */
    private boolean   mFirstPreScroll;
    /**
     * False only until the first pre-scroll ever handled.
     */
    private boolean   mFirstScroll;
    /**
     * Amount removed from the scroll range; see getScrollSize.
     */
    private int       mOffsetSize;
    private boolean   mFillViewport = true;
    /**
     * Container height minus the vertical margins of visible children, set by adjustSize.
     */
    private int       mFillHeight;

    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical, so the first child sits above the content as a header.
        setOrientation(VERTICAL);
    }

    public NestedScrollLayout(Context context) {
        this(context, null);
    }

    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Children are measured by now, so the header height and fill height can be taken.
        adjustSize();
    }

    public int getFillHeight() {
        return mFillHeight;
    }

    public void setOffsetSize(int size) {
        // Only a positive new value is stored; 0 or a negative value leaves the old offset.
        if (size > 0 && mOffsetSize != size) {
            mOffsetSize = size;
        }
    }

    private int getScrollSize() {
        if (mScrollSize <= 0) {
            adjustSize();
        }

        // The offset is subtracted only if something remains: a 300 px header with offset 100
        // gives 200, and with offset 400 gives 300.
        return mScrollSize > 0 ? (mScrollSize - mOffsetSize > 0 ? mScrollSize - mOffsetSize : mScrollSize) :
               0;
    }

    /**
     * Walks the visible children, summing their vertical margins up to and including the last.
     * With a 1000 px container, 20 px of margins and a 300 px header, the last child gets 980 px,
     * or 680 px with fill off, never below 0.
     */
    private void adjustSize() {
        mScrollSize = 0;

        int childCount = getChildCount();
        if (childCount > 1) {
            int allMarginHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                if (view.getVisibility() != VISIBLE) {
                    continue;
                }

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof LayoutParams) {
                    LayoutParams params       = (LayoutParams) layoutParams;
                    int          marginHeight = params.topMargin + params.bottomMargin;
                    allMarginHeight += marginHeight;
                }

                // An invisible first child leaves the range at 0.
                if (i == 0) {
                    mScrollSize = view.getMeasuredHeight();
                    continue;
                }

                if (i == childCount - 1) {
                    mFillHeight = getMeasuredHeight() - allMarginHeight;

                    int residueHeight = mFillHeight - mScrollSize;
                    int bottomHeight  = isFillViewport() ? mFillHeight : residueHeight;
                    if (bottomHeight <= 0) {
                        bottomHeight = 0;
                    }
                    // Sets the params object directly; the new height applies when the child is
                    // next measured.
                    layoutParams.height = bottomHeight;
                    continue;
                }
            }
        }
    }

    public boolean isScrollEnable() {
        return mScrollEnable;
    }

    public boolean isFillViewport() {
        return mFillViewport;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.mScrollEnable = scrollEnable;
    }

    public void setFillViewport(boolean fillViewport) {
        if (mFillViewport != fillViewport) {
            this.mFillViewport = fillViewport;
            // Recomputes the last child's height for the new mode.
            adjustSize();
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        mFirstPreScroll = false;
        // Acceptance depends only on scrollEnable; the axes are not checked.
        return isScrollEnable();
    }

    @Override
    public void onStopNestedScroll(View target) {
        mFirstPreScroll = false;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (!isScrollEnable()) {
            return;
        }

        // 处理滚动到顶部的那一次
        final boolean firstScrollTop = dy < 0 && getScrollY() <= 0 && !target.canScrollVertically(-1);
        // 处理滚动到底部的那一次
        final boolean firstScrollBottom = dy > 0 && getScrollY() >= getScrollSize() &&
                !target.canScrollVertically(1);

        // 如果第一次滚动到顶部或者底部的不加载，等第2次再加载
        if (firstScrollBottom != firstScrollTop && mOnOverScrollListener != null && !mFirstPreScroll) {
            // Only the first pre-scroll of a gesture can notify. A bottom pull notifies at once,
            // but a top pull notifies only if the previous pre-scroll was also a top pull, or if
            // this is the very first pre-scroll.
            mFirstPreScroll = true;
            if (firstScrollTop && (mLastScrollTop || !mFirstScroll)) {
                mFirstScroll = true;
                mOnOverScrollListener.onOverScroll(this, true, false);
            } else if (firstScrollBottom) {
                mOnOverScrollListener.onOverScroll(this, false, true);
            }
        }

        // Set on every call, so later calls in the same gesture never notify.
        mFirstPreScroll = true;
        mFirstScroll = true;
        mLastScrollTop = firstScrollTop;

        // 上滑隐藏悬浮头部
        final boolean hiddenTop = dy > 0 && getScrollY() < getScrollSize();
        // 检查是否可以继续向下滚动
        final boolean canScrollUp = dy < 0 && (getScrollY() >= 0 && !target.canScrollVertically(-1));

        // Up drags are taken while the header is not fully hidden, and down drags only once the
        // child is at its top. The whole dy is reported as consumed even when scrollTo clamps part
        // of it.
        if (hiddenTop || canScrollUp) {
            scrollBy(0, dy);
            // Report that we have consumed the vertical scroll
            consumed[1] = dy;
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        if (!isScrollEnable()) {
            return false;
        }

        // For a RecyclerView flung toward its top, consumed becomes whether it can still scroll
        // up, so the header is revealed only when the list is already at its top.
        if (target instanceof RecyclerView) {
            if (velocityY < 0) {
                consumed = target.canScrollVertically(-1);
            }
        }

        // Uses the velocity for the duration only when consumed, and the no-velocity formula
        // otherwise; the fling is always reported as handled.
        animateScroll(velocityY, computeDuration(consumed ? velocityY : 0F), consumed);

        return true;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // The child always flings first.
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return SCROLL_AXIS_NONE;
    }

    /**
     * 计算滚动动画时长
     */
    private int computeDuration(float velocityY) {
        // Toward collapse, the distance is what remains of the range, e.g. 300 - 100 = 200;
        // otherwise the expression reduces to the current scroll.
        final int distance;
        if (velocityY > 0) {
            distance = Math.abs(getScrollSize() - getScrollY());
        } else {
            distance = Math.abs(getScrollSize() - (getScrollSize() - getScrollY()));
        }

        final int duration;
        velocityY = Math.abs(velocityY);
        if (velocityY > 0) {
            // 200 px at 2000 px/s gives 3 * 100 = 300 ms. With no velocity, 200 px in a 1000 px
            // tall view gives 1.2 * 150 = 180 ms. animateScroll caps both at 600 ms.
            duration = 3 * Math.round(1000 * (distance / velocityY));
        } else {
            final float distanceRatio = (float) distance / getHeight();
            duration = (int) ((distanceRatio + 1) * 150);
        }

        return duration;
    }

    public void toggle(boolean open) {
        // Opening scrolls back to 0 and shows the header; closing collapses to the full range. The
        // velocity of -1 makes the opening duration 3000 ms per pixel, so any non-zero distance
        // hits the 600 ms cap.
        animateScroll(open ? -1 : 0, computeDuration(!open ? 0 : -1), false);
    }

    /**
     * Shared by fling and toggle; each new request cancels the running animation.
     */
    private ValueAnimator mOffsetAnimator;

    private void animateScroll(float velocityY, final int duration, boolean consumed) {
        final int currentOffset = getScrollY();
        final int topHeight     = this.getScrollSize();
        if (mOffsetAnimator == null) {
            mOffsetAnimator = new ValueAnimator();
            mOffsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.getAnimatedValue() instanceof Integer) {
                        scrollTo(0, (Integer) animation.getAnimatedValue());
                    }
                }
            });
        } else {
            mOffsetAnimator.cancel();
        }


        mOffsetAnimator.setDuration(Math.min(duration, 600));

        // Zero or positive velocity collapses to the range. Negative velocity reveals the header
        // unless the child consumed the fling, in which case nothing starts after the cancel.
        if (velocityY >= 0) {
            mOffsetAnimator.setIntValues(currentOffset, topHeight);
            mOffsetAnimator.start();
        } else if (!consumed) {
            mOffsetAnimator.setIntValues(currentOffset, 0);
            mOffsetAnimator.start();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to the range from 0 to getScrollSize(), so no caller can scroll past the header.
        if (y < 0) {
            y = 0;
        }

        if (y > getScrollSize()) {
            y = getScrollSize();
        }

        if (y != getScrollY()) {
            super.scrollTo(x, y);

            if (isScrollEnable() && mOnScrollChangedListener != null && getChildCount() > 1) {
                final int   scrollY = getScrollY();
                final int   size    = getScrollSize();
                // e.g. 150 of a 300 px range gives 0.5.
                final float percent = (float) scrollY / size;
                mOnScrollChangedListener.onScrollChanged(this, scrollY, percent);
            }
        }
    }

    private float downX;
    private float downY;
    private long  downTime;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Swipe detection runs only when an over-scroll listener is set, and it never intercepts
        // on DOWN.
        if (mOnOverScrollListener != null) {
            final int width  = getWidth();
            final int height = getHeight();
            final float offsetX = width * 0.3F;
            final float offsetY = height * 0.2F;

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = ev.getX();
                    downY = ev.getY();
                    downTime = SystemClock.uptimeMillis();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    final float moveX = ev.getX();
                    final float moveY = ev.getY();
                    final float diffX = moveX - downX;
                    final float diffY = moveY - downY;
                    float absX        = Math.abs(diffX);
                    float absY        = Math.abs(diffY);
                    // A quick upward swipe must travel more than a fifth of the height, more
                    // vertically than sideways, stay under 30% of the width sideways, and come
                    // within 500 ms of DOWN. In a 1000x2000 view that means over 400 px up and
                    // under 300 px sideways.
                    if (diffY < 0 && absX < absY && absY > offsetY && absX < offsetX) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        if (uptimeMillis - downTime < 500) {
                            // The listener's answer decides whether this layout intercepts the
                            // gesture.
                            return mOnOverScrollListener.onOverDownScroll();
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    break;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private OnOverScrollListener mOnOverScrollListener;
    private OnScrollChangedListener mOnScrollChangedListener;

    public void setOnOverScrollListener(OnOverScrollListener onOverScrollListener) {
        mOnOverScrollListener = onOverScrollListener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    public interface OnOverScrollListener {

        /**
         * Exactly one of top and bottom is true in each call, naming the end that was pulled past.
         */
        void onOverScroll(NestedScrollLayout container, boolean top, boolean bottom);

        /**
         * Returning true takes the rest of the gesture from the children.
         */
        boolean onOverDownScroll();
    }

    public interface OnScrollChangedListener {
        /**
         * percent is scrollY over the scroll range: 0 when the header is fully shown, 1 when
         * collapsed.
         */
        void onScrollChanged(NestedScrollLayout container, int scrollY, float percent);
    }
}
