/*
 * Extends SwipeRefreshLayout so that "can the content scroll up" is answered by checking every
 * scrollable descendant found after inflation. Pull-to-refresh therefore starts only when every
 * shown scrollable view is at its top. When proceedConflict is on, each gesture is tracked from
 * its down point, and the layout stops intercepting once a move is more horizontal than vertical
 * beyond the touch slop, leaving such swipes to children. The refresh colour comes from the
 * SwipeRefreshLayoutFinal attributes.
 */
package foundation.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.lanlatro.epark.pub.nanjing.R;

import java.util.ArrayList;
import java.util.List;

public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * False by default, so conflict handling is skipped until setIsProceeConflict(true) is called.
     */
    public boolean proceedConflict;
    public float downX;
    public float downY;
    /**
     * Once set during a gesture, this stays true until the next down, up or cancel, so later moves
     * are not intercepted even if they turn vertical.
     */
    public boolean isHorizontalScrolling;
    public int touchSlop;

    public Handler handler = new Handler();
    /**
     * the listener registered for refreshing
     */
    public OnRefreshListener onRefreshListener;

    /**
     * all the views found which can scroll
     */
    public List<View> scrollableViews = new ArrayList<>();

    public SuperSwipeRefreshLayout(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * init attributes from the style file
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SwipeRefreshLayoutFinal);
        if (typedArray.hasValue(R.styleable.SwipeRefreshLayoutFinal_refreshLoadingColor)) {
            setColorSchemeColors(typedArray
                    .getColor(R.styleable.SwipeRefreshLayoutFinal_refreshLoadingColor, Color.BLACK));
        }

        typedArray.recycle();
        // The touch slop is the platform's scaled minimum distance for a move to count as a
        // scroll; it is the threshold for horizontal detection.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The scan runs once after inflation, so scrollable views added later are not consulted by
        // canChildScrollUp.
        findScrollableViews(this);
    }


    /**
     * handles horizontal/vertical scroll conflicts while dispatching events
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (proceedConflict) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downY = ev.getY();
                    downX = ev.getX();
                    isHorizontalScrolling = false;
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    if (isHorizontalScrolling) {
                        return false;
                    }
                    float moveY = ev.getY();
                    float absDiffX = Math.abs(ev.getX() - downX);
                    float absDiffY = Math.abs(moveY - downY);
                    // A move is horizontal only if it passes the slop and beats the vertical
                    // distance. For example, with a slop of 8, a move of dx 20 and dy 5 is
                    // horizontal, while dx 6 and dy 1 is not because it stays under the slop.
                    if (absDiffX > touchSlop && absDiffX > absDiffY) {
                        isHorizontalScrolling = true;
                        return false;
                    }

                    break;
                }

                case MotionEvent.ACTION_UP: {
                    isHorizontalScrolling = false;
                    break;
                }

                case MotionEvent.ACTION_CANCEL: {
                    isHorizontalScrolling = false;
                    break;
                }
            }

        }

        // Every case not returned early goes to the superclass, which decides whether to take over
        // the drag for refreshing.
        return super.onInterceptTouchEvent(ev);
    }


    public void setIsProceeConflict(boolean proceedConflict) {
        this.proceedConflict = proceedConflict;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        this.onRefreshListener = listener;
    }

    /**
     * find all the scrollable view, and store
     * them to the list
     */
    public void findScrollableViews(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                // Scrollable containers are recorded and not descended into, so any scrollable
                // nested inside one is not recorded; non-ViewGroup children are skipped.
                if (child instanceof NestedScrollView ||
                        child instanceof ScrollView ||
                        child instanceof ListView ||
                        child instanceof GridView ||
                        child instanceof RecyclerView) {
                    scrollableViews.add(child);
                } else {
                    findScrollableViews((ViewGroup) child);
                }
            }
        }
    }

    @Override
    public boolean canChildScrollUp() {
        for (View sv : scrollableViews) {
            // Hidden views are ignored, and -1 asks about scrolling toward the top; if any shown
            // view can still move up, refresh is blocked.
            if (sv.isShown() && ViewCompat.canScrollVertically(sv, -1)) {
                return true;
            }
        }
        return false;
    }
}
