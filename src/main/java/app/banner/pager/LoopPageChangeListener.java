package app.banner.pager;

import android.support.v4.view.ViewPager;

import foundation.widget.convenientbanner.CBLoopViewPager;

/**
 * Passes page callbacks on to pager.a, and only while it is non-null.
 */
public class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CBLoopViewPager pager;
    public float lastPosition;

    public LoopPageChangeListener(CBLoopViewPager pager) {
        this.pager = pager;
        // -1 matches no real position, so the first selection is always reported.
        lastPosition = -1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pager.a != null) {
            pager.a.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.a != null) {
            // On page getDataCount() - 1 no fractional offset is passed on: past halfway it
            // reports page 0, otherwise that page, both with offset 0.
            if (position != CBLoopViewPager.a(pager).getDataCount() - 1){
                pager.a.onPageScrolled(position, positionOffset, positionOffsetPixels);
            } else {
                if (positionOffset > .5) {
                    pager.a.onPageScrolled(0, 0, 0);
                } else {
                    pager.a.onPageScrolled(position, 0, 0);
                }
            }

        }
    }

    @Override
    public void onPageSelected(int position) {
        int realPosition = CBLoopViewPager.a(pager).getRealPosition(position);
        // Consecutive selections of the same real position are dropped; with 3 items, pages 2 then
        // 5 both map to 2, so only one call is made.
        if (lastPosition != realPosition){
            lastPosition = realPosition;
            if (pager.a != null) {
                pager.a.onPageSelected(realPosition);
            }
        }
    }

}
