/*
 * Tracks each touch sequence in dispatchTouchEvent before the views see it. A down inside the left
 * edge strip arms a swipe, a rightward move past the touch slop takes over the gesture and slides
 * the window's decor view, and lifting the finger either finishes the activity or puts the view
 * back. swiping, dragged and downX carry the state between the events of one gesture.
 */
package foundation.swipeback;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Screen that closes when the user drags it from its left edge more than a third of its width to
 * the right. A shorter drag puts it back.
 */
public class SwipeBackActivity extends AppCompatActivity {

    /**
     * Width of the left edge strip a drag must start in, in dp.
     */
    public static final int EDGE_DP = 20;

    /**
     * Turning it off during a drag puts the view back at once.
     */
    public boolean swipeBackEnable = true;
    public boolean swiping;
    public boolean dragged;
    public float downX;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        if (!enable && swiping) {
            swiping = false;
            dragged = false;
            getSwipeView().setTranslationX(0);
        }
    }

    /**
     * The decor view is the window's top view, so the whole screen content moves.
     */
    public View getSwipeView() {
        return getWindow().getDecorView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!swipeBackEnable) {
            return super.dispatchTouchEvent(ev);
        }
        View view = getSwipeView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Example: at density 2.0 the strip is 40px wide. A down at raw x 30 arms a swipe;
                // one at 50 does not.
                float edge = EDGE_DP * getResources().getDisplayMetrics().density;
                // getRawX is in screen coordinates, so the strip is measured from the screen's
                // left edge.
                swiping = ev.getRawX() <= edge;
                dragged = false;
                downX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Before the drag starts, a move must exceed the touch slop to the right. Once
                // dragged, every later move is taken, leftward ones included.
                if (swiping && (dragged || ev.getRawX() - downX
                        > ViewConfiguration.get(this).getScaledTouchSlop())) {
                    if (!dragged) {
                        dragged = true;
                        // The views that saw the down get one cancel, so they drop pressed states
                        // and pending clicks before the moves stop reaching them.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // max(0, …) keeps the view from moving left of its resting place.
                    view.setTranslationX(Math.max(0, ev.getRawX() - downX));
                    // Returning true without calling super keeps the move from the views.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping && dragged) {
                    swiping = false;
                    dragged = false;
                    float dx = ev.getRawX() - downX;
                    // Example: at a width of 1080 the threshold is 360px, so a release 400px right
                    // of the down finishes and one 300px right goes back. A cancel always goes
                    // back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > view.getWidth() / 3f) {
                        finish();
                    } else {
                        view.setTranslationX(0);
                    }
                    return true;
                }
                // A gesture that never dragged passes through unchanged.
                swiping = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
