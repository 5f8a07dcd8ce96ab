/*
 * Ties the dot row to a ViewPager: the count comes from the pager's adapter, the highlighted dot
 * from its current item, and each page selection redraws the row. setViewPager must be called
 * before any dots show; until a pager with an adapter is present, refresh keeps the view
 * invisible. An optional listener can take over a page selection and stop the redraw.
 */
package com.lanlatro.epark.pub.nanjing.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerIndicator extends ViewIndicator implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public OnIndicatorSelectedListener listener;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refresh() {
        // Without a pager or adapter the view becomes INVISIBLE rather than GONE, so it keeps its
        // space; a GONE set by the caller is left alone.
        if (null == viewPager || null == viewPager.getAdapter()) {
            if (getVisibility() == View.VISIBLE) {
                setVisibility(View.INVISIBLE);
            }
            return;
        }
        // Undoes the INVISIBLE set above, because the parent refresh returns early while the view
        // is invisible.
        if (getVisibility() == View.INVISIBLE) {
            setVisibility(View.VISIBLE);
        }
        super.refresh();
    }

    @Override
    public int getCount() {
        // Returning 0 makes the parent refresh clear every dot.
        if (null != viewPager && null != viewPager.getAdapter()) {
            return viewPager.getAdapter().getCount();
        } else {
            return 0;
        }
    }

    @Deprecated
    @Override
    public void setCount(int count) {

    }

    @Override
    public int getPosition() {
        if (null != viewPager && null != viewPager.getAdapter()) {
            return viewPager.getCurrentItem();
        } else {
            return 0;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (null != listener) {
            // A true return consumes the event and skips the redraw.
            if (listener.onIndicatorSelected(this, position)) return;
        }
        if (getVisibility() != View.GONE) setVisibility(View.VISIBLE);
        refresh();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setOnIndicatorSelectedListener(OnIndicatorSelectedListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Replaces any page change listener already on the pager; a null pager throws here.
        pager.setOnPageChangeListener(this);
        refresh();
    }

    public interface OnIndicatorSelectedListener {
        /**
         * Returns true to handle the selection itself.
         */
        boolean onIndicatorSelected(ViewPagerIndicator indicator, int position);
    }
}
