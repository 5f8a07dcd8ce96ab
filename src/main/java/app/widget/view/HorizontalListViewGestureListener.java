/*
 * Turns gestures detected on a HorizontalListView into list behavior: down and fling go straight
 * back to the view, a scroll shifts the view's pending x offset, and a long press or confirmed tap
 * is hit-tested against the visible children to report an adapter position to whichever listeners
 * the view holds. Positions are derived from the view's left view index.
 */
package app.widget.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import foundation.widget.view.HorizontalListView;

/**
 * Gesture listener of a HorizontalListView.
 */
public class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final HorizontalListView listView;

    public HorizontalListViewGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * Hit-tests in screen coordinates, the space raw event coordinates are in. Example: a child at
     * screen (100, 200) sized 50 by 40 covers x 100 to 149 and y 200 to 239, because Rect.contains
     * excludes the right and bottom edges; a raw touch at (150, 210) misses it.
     */
    public final boolean isTouchInView(MotionEvent event, View child) {
        Rect rc = new Rect();
        int[] loc = new int[2];

        child.getLocationOnScreen(loc);
        int l = loc[0];
        int r = l + child.getWidth();
        int t = loc[1];
        int b = t + child.getHeight();
        rc.set(l, t, r, b);

        return rc.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return this.listView.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent event) {
        int childCount = this.listView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = this.listView.getChildAt(index);
            if (isTouchInView(event, child)) {
                if (HorizontalListView.getItemLongClickListener(this.listView) != null) {
                    // The adapter position is the left view index plus one plus the child index;
                    // e.g. left index 4 and the third child (index 2) give position 7, which also
                    // keys getItemId.
                    HorizontalListView.getItemLongClickListener(this.listView).onItemLongClick(this.listView, child, HorizontalListView.getLeftViewIndex(this.listView) + 1 + index, this.listView.adapter.getItemId(HorizontalListView.getLeftViewIndex(this.listView) + 1 + index));
                }
                // Stops at the first child hit, so at most one item is reported per press, and a
                // hit with no listener set still ends the search.
                break;
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (this.listView) {
            // GestureDetector gives distanceX as previous minus current x, so a finger moving left
            // adds to the offset; the cast drops the fraction, e.g. 2.7 adds 2.
            this.listView.nextX += (int) distanceX;
        }
        this.listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        for (int index = 0; index < this.listView.getChildCount(); index++) {
            View child = this.listView.getChildAt(index);
            if (isTouchInView(event, child)) {
                if (HorizontalListView.getItemClickListener(this.listView) != null) {
                    HorizontalListView.getItemClickListener(this.listView).onItemClick(this.listView, child, HorizontalListView.getLeftViewIndex(this.listView) + 1 + index, this.listView.adapter.getItemId(HorizontalListView.getLeftViewIndex(this.listView) + 1 + index));
                }
                // The selected listener gets the same position and id as the click listener, and
                // is called after it.
                if (HorizontalListView.getItemSelectedListener(this.listView) != null) {
                    HorizontalListView.getItemSelectedListener(this.listView).onItemSelected(this.listView, child, HorizontalListView.getLeftViewIndex(this.listView) + 1 + index, this.listView.adapter.getItemId(HorizontalListView.getLeftViewIndex(this.listView) + 1 + index));
                }
                break;
            }
        }
        // The confirmed tap is consumed even when no child is hit.
        return true;
    }
}
