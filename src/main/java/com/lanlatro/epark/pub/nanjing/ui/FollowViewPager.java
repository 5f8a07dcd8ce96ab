/*
 * A ViewPager that mirrors its touch events and page changes onto a linked pager, so two pagers
 * scroll together. Before forwarding, each override locks the linked pager and unlocks it
 * afterwards. A locked pager does not forward, which stops two mutually linked pagers from
 * bouncing the same event back and forth without end. Forwarding happens before this pager's own
 * handling.
 */
package com.lanlatro.epark.pub.nanjing.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FollowViewPager extends ViewPager {


    public FollowViewPager linkedPager;

    /**
     * True only while another pager is forwarding into this one; while set, this pager handles
     * events and page changes itself without passing them on.
     */
    public boolean locked;
    public float   lastX;
    public float   lastY;


    /**
     * 构造函数
     *
     * @param context context
     * @param attrs   attrs
     */
    public FollowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置相关联的ViewPager
     *
     * @param follow 相关联的ViewPager
     */
    public void setFollowViewPager(FollowViewPager follow) {
        linkedPager = follow;
    }

    /**
     * 设置ViewPager是否被锁定
     * <br>一个被锁定的ViewPager将不再驱动相关联的View
     *
     * @param lock 是否锁定
     */
    public void setLocked(boolean lock) {
        locked = lock;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that is more vertical than horizontal is declined and not forwarded. With
                // dx 5 and dy 20 the method returns false, leaving the gesture to a vertical
                // scroller.
                if (Math.abs(x - lastX) < Math.abs(y - lastY)) {
                    return false;
                }
                break;
        }
        if (!locked && linkedPager != null) {
            linkedPager.setLocked(true);
            linkedPager.onInterceptTouchEvent(ev);
            linkedPager.setLocked(false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!locked && linkedPager != null) {
            linkedPager.setLocked(true);
            linkedPager.onTouchEvent(ev);
            linkedPager.setLocked(false);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (!locked && linkedPager != null) {
            linkedPager.setLocked(true);
            linkedPager.setCurrentItem(position, smoothScroll);
            linkedPager.setLocked(false);
        }
        super.setCurrentItem(position, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        if (!locked && linkedPager != null) {
            linkedPager.setLocked(true);
            linkedPager.setCurrentItem(item);
            linkedPager.setLocked(false);
        }
        super.setCurrentItem(item);
    }
}
