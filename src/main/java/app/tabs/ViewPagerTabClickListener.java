/*
 * Clicking a tab moves the strip's ViewPager to the index captured here; the pager is fetched from
 * the strip at click time.
 */
package app.tabs;

import android.view.View;

import foundation.widget.tabpagerindictor.ViewPagerTabStrip;

public class ViewPagerTabClickListener implements View.OnClickListener {

    public final ViewPagerTabStrip strip;
    public final int index;

    public ViewPagerTabClickListener(ViewPagerTabStrip strip, int index) {
        this.strip = strip;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ViewPagerTabStrip.getViewPager(strip).setCurrentItem(index);
    }

}
