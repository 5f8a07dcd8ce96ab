/*
 * A smooth scroller for FastScrollLinearLayoutManager that gets its scroll direction from the
 * manager and caps scroll time, so that long jumps finish quickly.
 */
package app.recyclerview.scroll;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

import app.log.LogUtils;

import foundation.widget.recyclerView.manager.FastScrollLinearLayoutManager;

public class PageSmoothScroller extends LinearSmoothScroller {

    public final FastScrollLinearLayoutManager manager;

    public PageSmoothScroller(FastScrollLinearLayoutManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Keeps the superclass's speed per pixel.
        return super.calculateSpeedPerPixel(displayMetrics);
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        // Long distances are timed as if they were 3000 px
        final int limitDx = ((dx > 3000) ? 3000 : dx);
        // For example, dx of 5000 is timed as 3000 px, while dx of 1200 is timed unchanged.
        int time = super.calculateTimeForScrolling(limitDx);
        // Logs each computed duration.
        LogUtils.log(time);
        return time;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // The manager gives the direction toward the target, which LinearSmoothScroller needs to
        // keep scrolling before the target view is laid out.
        return manager.computeScrollVectorForPosition(targetPosition);
    }
}
