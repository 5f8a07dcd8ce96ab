/*
 * Lays its visible children side by side in one row: the first is sized by the parent's spec, the
 * rest are sized to their content at the first child's height, so the menu sits just beyond the
 * right edge. A sideways drag scrolls the content, clamped between 0 and the total menu width, and
 * releasing the finger animates the scroll to fully open or fully closed. onMeasure has to run
 * before any touch, because it computes menuWidth, which both the clamp and the snap decision use.
 */
package foundation.widget.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.view.swipe.SwipeEndListener;
import app.view.swipe.SwipeOffsetUpdater;
import app.view.swipe.SwipeResetListener;
import app.view.swipe.SwipeScrollUpdater;

/**
 * A row with a swipe menu: the first child fills the row, the other children are menu buttons laid
 * out to its right. Swiping left past half the menu width opens the menu, anything less closes it.
 */
public class SwipeMenuLayout extends ViewGroup {
    public final int touchSlop;
    /**
     * Sum of the measured widths of all visible menu children; it is reset to 0 and summed again
     * on every measure pass.
     */
    public int menuWidth;
    public float downX;
    public float lastX;
    public boolean dragging;
    // true once the open animation has ended, false once the close animation has ended
    public boolean expanded;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setExpanded(SwipeMenuLayout layout, boolean expanded) {
        layout.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                // Menu buttons get unlimited width and exactly the content row's height; if the
                // first child is GONE that height stays 0.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        // The row's own size is just the content child's; the menu width is left out because the
        // menu lies outside and is revealed by scrolling.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children go left to right from x=0, so at scroll 0 only the content child shows and
            // the menu starts at its right edge.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point counts; once it passes the slop the
                // parent is asked not to intercept, so a scrolling list that holds this row stops
                // taking the gesture.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true hands this event and the rest of the gesture to onTouchEvent instead of
        // the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left increases the scroll, e.g. scrollX 100, lastX 500 and the
                // finger now at 480 give 120; the clamp then keeps it within 0 to menuWidth.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, menuWidth)), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snap rule, e.g. with menuWidth 300 a release at scroll 160 opens, while 150
                // exactly closes because the test is strict.
                if (getScrollX() > menuWidth / 2) {
                    smoothExpand();
                } else {
                    smoothClose();
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    public void smoothExpand() {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), menuWidth);
        animator.addUpdateListener(new SwipeOffsetUpdater(this));
        animator.addListener(new SwipeEndListener(this));
        animator.setDuration(300).start();
    }

    public void smoothClose() {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), 0);
        animator.addUpdateListener(new SwipeScrollUpdater(this));
        animator.addListener(new SwipeResetListener(this));
        animator.setDuration(300).start();
    }
}
