/*
 * Maps the looped pager's raw page positions to data positions before handing them on. Selections
 * go through the adapter's getRealPosition and are deduplicated through lastPosition; scroll
 * callbacks at raw position getDataCount() - 1 are snapped to whole pages with zero offset.
 */
package app.banner.pager;

import android.support.v4.view.ViewPager;

import foundation.widget.convenientbanner.CBLoopViewPager;

/**
 * Passes page callbacks on to pager.onPageChangeListener, and only while it is non-null.
 */
public class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CBLoopViewPager pager;
    /**
     * Starts at -1 so the first selection, even of data position 0, is always passed on.
     */
    public float lastPosition;

    public LoopPageChangeListener(CBLoopViewPager pager) {
        this.pager = pager;
        lastPosition = -1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pager.onPageChangeListener != null) {
            pager.onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.onPageChangeListener != null) {
            if (position != pager.getAdapter().getDataCount() - 1){
                pager.onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            } else {
                // Past halfway the listener is told page 0, otherwise the current page; e.g. with
                // 5 items, position 4 at offset 0.7 reports (0, 0, 0).
                if (positionOffset > .5) {
                    pager.onPageChangeListener.onPageScrolled(0, 0, 0);
                } else {
                    pager.onPageChangeListener.onPageScrolled(position, 0, 0);
                }
            }

        }
    }

    @Override
    public void onPageSelected(int position) {
        int realPosition = pager.getAdapter().getRealPosition(position);
        // A selection mapping to the same data page as the last one, such as another copy of it,
        // is dropped.
        if (lastPosition != realPosition){
            lastPosition = realPosition;
            if (pager.onPageChangeListener != null) {
                pager.onPageChangeListener.onPageSelected(realPosition);
            }
        }
    }

}
