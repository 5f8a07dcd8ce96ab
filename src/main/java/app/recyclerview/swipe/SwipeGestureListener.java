/*
 * A gesture listener that records on the given SwipeMenuLayout whether the current touch was a
 * fast fling. The layout reads this flag, which is reset on each new touch.
 */
package app.recyclerview.swipe;

import android.view.GestureDetector;
import android.view.MotionEvent;

import foundation.widget.recyclerView.swipemenu.SwipeMenuLayout;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final SwipeMenuLayout layout;

    public SwipeGestureListener(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Clears any fling flag left by the previous gesture.
        SwipeMenuLayout.setFlinging(layout, false);
        // Returning true from onDown lets GestureDetector go on to deliver later callbacks such as
        // onFling for this gesture.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Velocities are compared by magnitude, so a fast fling in any direction sets the flag.
        if (Math.abs(velocityX) > SwipeMenuLayout.getViewConfiguration(layout).getScaledMinimumFlingVelocity()
                || Math.abs(velocityY) > SwipeMenuLayout.getViewConfiguration(layout).getScaledMinimumFlingVelocity())
            SwipeMenuLayout.setFlinging(layout, true);
        // Because onDown cleared the flag, this is true only when this fling passed the minimum
        // velocity.
        return SwipeMenuLayout.isFlinging(layout);
    }
}
