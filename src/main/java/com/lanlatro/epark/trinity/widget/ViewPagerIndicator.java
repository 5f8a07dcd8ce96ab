/*
 * Drives the ViewIndicator base class from a ViewPager. Count and position are read from the pager
 * and its adapter on demand rather than stored, so setCount and to do nothing. A page selection
 * refreshes the indicator unless a listener consumes it. Without a pager or adapter the indicator
 * turns INVISIBLE, which keeps its layout space.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ViewPagerIndicator extends ViewIndicator implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // setOnPageChangeListener holds a single listener, so this replaces any listener set
        // earlier on the pager.
        this.viewPager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Deprecated
    @Override
    public void setCount(int count) {
    }

    @Deprecated
    @Override
    public void to(int position) {
    }

    @Override
    public int getCount() {
        // Zero when there is no pager or no adapter, and likewise for getPosition.
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    public int getPosition() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getCurrentItem() : 0;
    }

    @Override
    public void notifyDataSetChanged() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            // Only INVISIBLE is switched back, so a GONE set by the caller stays; hiding happens
            // only from VISIBLE.
            if (getVisibility() == INVISIBLE) {
                setVisibility(VISIBLE);
            }
            super.notifyDataSetChanged();
        } else if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A listener returning true handles the selection and skips the refresh. Otherwise
        // visibility is forced to VISIBLE, even from GONE, and the refresh reads the new page back
        // from the pager.
        if (mOnIndicatorSelectedListener == null || !mOnIndicatorSelectedListener.onIndicatorSelected(this, position)) {
            setVisibility(VISIBLE);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private OnIndicatorSelectedListener mOnIndicatorSelectedListener;
    public void setOnIndicatorSelectedListener(OnIndicatorSelectedListener l) {
        mOnIndicatorSelectedListener = l;
    }

    public interface OnIndicatorSelectedListener {
        boolean onIndicatorSelected(ViewPagerIndicator indicator, int position);
    }
}
