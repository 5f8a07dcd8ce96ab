/*
 * Both startScroll overloads replace the requested time with the duration field, 800 ms by
 * default, or with 0 when noDuration is set, making the move immediate.
 */
package app.banner.pager;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller派生类，使用固定的滑动时长，可以延长ViewPager的滑动时间
 */

public class FixedSpeedScroller extends Scroller {

    public int duration=800;
    public boolean noDuration;
    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, noDuration?0:this.duration);
    }

    public void setDuration(int duration){
        this.duration=duration;
    }
    @Override
    public void startScroll(int startX, int startY,int dx, int dy) {
        super.startScroll(startX, startY, dx, dy,noDuration?0:duration);
    }
}
