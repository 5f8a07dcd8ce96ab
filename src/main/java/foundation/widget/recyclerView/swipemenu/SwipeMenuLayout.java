/*
 * Row view that lays its menu child just past the right edge of its content child and reveals it
 * by scrolling horizontally. Touches are intercepted once a horizontal move passes the touch slop;
 * each later move shifts scrollX within 0 to the menu width. On release, an OverScroller animates
 * to fully open or fully closed, driven frame by frame through computeScroll. A
 * GestureDetectorCompat sees every event, and the flinging flag, reached through the static
 * accessors, decides between fling direction and distance on release.
 */
package foundation.widget.recyclerView.swipemenu;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import app.recyclerview.swipe.SwipeGestureListener;

/**
 * A list item with a swipe menu: the first child is the item, the second the menu to its right.
 * A leftward fling, or a swipe past half the menu without a fling, opens it; otherwise it springs back closed.
 */
public class SwipeMenuLayout extends ViewGroup {
    public final ViewConfiguration viewConfiguration;
    public final GestureDetectorCompat gestureDetector;
    public final OverScroller scroller;
    public boolean flinging;
    /**
     * downX is where the gesture began and is compared on release. lastX is the previous move's x,
     * so each move scrolls only by the new delta.
     */
    public float downX;
    public float lastX;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewConfiguration = ViewConfiguration.get(context);
        gestureDetector = new GestureDetectorCompat(context, new SwipeGestureListener(this));
        scroller = new OverScroller(context);
    }

    public static ViewConfiguration getViewConfiguration(SwipeMenuLayout layout) {
        return layout.viewConfiguration;
    }

    public static void setFlinging(SwipeMenuLayout layout, boolean flinging) {
        layout.flinging = flinging;
    }

    public static boolean isFlinging(SwipeMenuLayout layout) {
        return layout.flinging;
    }

    public int getMenuWidth() {
        // Zero with no menu child, which pins scrollX to 0 so the row cannot open.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content child must exist, and the layout takes its size. The menu is measured at its
        // natural width, with its height forced to the content's so both line up.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 1) {
            measureChild(getChildAt(1), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(content.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu sits outside the layout's bounds, so it is hidden at scrollX 0 and fully
            // shown at scrollX equal to its width.
            menu.layout(content.getMeasuredWidth(), 0, content.getMeasuredWidth() + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > viewConfiguration.getScaledTouchSlop()) {
            // From here the parent list cannot take the gesture back for its own scrolling, and
            // the remaining events come to onTouchEvent.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises scrollX. For example, scrollX 40, lastX 300 and x
                // 280 give 60, which is then clamped to 0..menu width.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A fling to the left opens the menu and one to the right closes it; otherwise the distance swiped decides.
                if (flinging ? ev.getX() < downX : getScrollX() > getMenuWidth() / 2) {
                    // With a 200 px menu and no fling, releasing at scrollX 120 opens the menu
                    // (120 > 100) and releasing at 90 closes it.
                    smoothOpenMenu();
                } else {
                    smoothCloseMenu();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void smoothOpenMenu() {
        // Animates from the current offset by the remaining distance over 350 ms, so a half-open
        // row finishes smoothly. postInvalidate starts the computeScroll chain.
        scroller.startScroll(getScrollX(), 0, getMenuWidth() - getScrollX(), 0, 350);
        postInvalidate();
    }

    public void smoothCloseMenu() {
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 350);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
