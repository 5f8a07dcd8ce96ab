package app.tabs;

import android.view.View;

import foundation.widget.tabpagerindictor.PagerSlidingTabStrip1;

public class ViewPagerTabClickListener implements View.OnClickListener {

    public final PagerSlidingTabStrip1 strip;
    public final int index;

    /**
     * index is fixed at creation and becomes the pager page selected on click.
     */
    public ViewPagerTabClickListener(PagerSlidingTabStrip1 strip, int index) {
        this.strip = strip;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Selects the page straight on the strip's ViewPager, without any listener check.
        PagerSlidingTabStrip1.getViewPager(strip).setCurrentItem(index);
    }

}
