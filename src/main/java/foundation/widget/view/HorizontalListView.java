/*
 * Shows an adapter's items side by side while keeping only the visible ones as child views,
 * bracketed by leftViewIndex and rightViewIndex, with displayOffset as the left edge of the first
 * child. Gestures and the Scroller move nextX, and each onLayout clamps it to 0..maxX and takes dx
 * = currentX - nextX. It then drops children that would leave the screen into removedViews, adds
 * adapter items into any gap while reusing those views, and lays every child out shifted by dx.
 * While a fling runs, onLayout posts a runnable, so layouts repeat until the Scroller stops;
 * helper objects given this view reach its state through the public fields and static accessors.
 */
package foundation.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import app.widget.view.HorizontalListViewDataObserver;
import app.widget.view.HorizontalListViewGestureListener;
import app.widget.view.HorizontalListViewLayoutRunnable;

import java.util.LinkedList;

/**
 * A list that lays its items out from left to right and scrolls and flings sideways. Only the
 * visible items are views; items scrolled out are kept and handed to the adapter again.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    // index of the item just left of the first shown one, -1 at the start
    public int leftViewIndex = -1;
    /**
     * Index of the next item to add on the right, one past the last shown item.
     */
    public int rightViewIndex = 0;
    /**
     * Scroll position the children are laid out for; nextX is where the next onLayout moves them.
     */
    public int currentX;
    public int nextX;
    /**
     * Stays at Integer.MAX_VALUE until fillListRight adds the last item and can compute the real
     * limit.
     */
    public int maxX = Integer.MAX_VALUE;
    // where the first shown item starts, left of 0 when it is cut off
    public int displayOffset = 0;
    /**
     * When set, the next onLayout rebuilds all children from the adapter.
     */
    public boolean dataChanged = false;
    public final Scroller scroller;
    public final GestureDetector gesture;
    /**
     * Views taken out of the layout, queued first in first out and passed to adapter.getView for
     * reuse; poll gives null on an empty queue, so the adapter makes a new view.
     */
    public final LinkedList<View> removedViews = new LinkedList<>();
    public final HorizontalListViewDataObserver dataObserver = new HorizontalListViewDataObserver(this);

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gesture = new GestureDetector(context, new HorizontalListViewGestureListener(this));
    }

    public static int getLeftViewIndex(HorizontalListView view) {
        return view.leftViewIndex;
    }

    public static OnItemClickListener getItemClickListener(HorizontalListView view) {
        return view.getOnItemClickListener();
    }

    public static OnItemLongClickListener getItemLongClickListener(HorizontalListView view) {
        return view.getOnItemLongClickListener();
    }

    public static OnItemSelectedListener getItemSelectedListener(HorizontalListView view) {
        return view.getOnItemSelectedListener();
    }

    public static void setDataChanged(HorizontalListView view, boolean changed) {
        view.dataChanged = changed;
    }

    /**
     * Resets indices and scroll and drops all children, so the requested layout fills the list
     * again from item 0.
     */
    public static void reset(HorizontalListView view) {
        view.initView();
        view.removeAllViewsInLayout();
        view.requestLayout();
    }

    public synchronized void initView() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset(this);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * viewPos -1 appends the child at the right end and 0 puts it first; without layout params the
     * child wraps its width and fills the height, and it is measured at most the list's size.
     */
    public void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // The scroll position survives a data change; the views are made again.
            int oldCurrentX = currentX;
            initView();
            removeAllViewsInLayout();
            nextX = oldCurrentX;
            dataChanged = false;
        }
        // True while a fling is still moving, in which case it also advances the Scroller to the
        // current frame.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Clamping stops a fling at either end: with maxX 300 and a fling reaching 350, nextX
        // becomes 300 and the Scroller is finished.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // With currentX 100 and nextX 130, dx is -30 and every child moves 30 px left.
        int dx = currentX - nextX;
        // Removing first puts dropped views in removedViews where fillList can reuse them, and
        // positionItems comes last because it relies on displayOffset as the two calls before it
        // leave it.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;
        if (!scroller.isFinished()) {
            post(new HorizontalListViewLayoutRunnable(this));
        }
    }

    public void fillList(int dx) {
        View child = getChildAt(getChildCount() - 1);
        fillListRight(child == null ? 0 : child.getRight(), dx);
        child = getChildAt(0);
        fillListLeft(child == null ? 0 : child.getLeft(), dx);
    }

    public void fillListRight(int rightEdge, int dx) {
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, removedViews.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // The last item is out: from here on the list can scroll no further than its end.
                maxX = Math.max(currentX + rightEdge - getWidth(), 0);
            }
            rightViewIndex++;
        }
    }

    public void fillListLeft(int leftEdge, int dx) {
        // Adds earlier items while the first child's left edge, after the shift, is still right of
        // 0; displayOffset moves left by each added width so it stays the new first child's left
        // edge.
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, removedViews.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            displayOffset -= child.getMeasuredWidth();
        }
    }

    public void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A dropped first child adds its width to displayOffset so the remaining children keep
        // their places, and leftViewIndex moves onto the dropped item.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            removedViews.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // A dropped last child steps rightViewIndex back, so that item is added again when it
        // comes back into view.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViews.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    public void positionItems(int dx) {
        if (getChildCount() > 0) {
            // displayOffset takes the shift, then the children are laid edge to edge from it, each
            // at the top with its measured size.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first, so item views still receive their touches, and the
        // detector then sees every event whatever they did.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gesture.onTouchEvent(ev);
        return handled;
    }

    public boolean onDown(MotionEvent e) {
        // A touch stops a running fling.
        scroller.forceFinished(true);
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // The velocity is negated because a finger moving left, with negative velocity, must
            // raise the scroll position; the fling starts at nextX and stays within 0..maxX on the
            // x axis only.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        // The layout reads the Scroller, so this starts the series of layouts that carries out the
        // fling.
        requestLayout();
        return true;
    }
}
