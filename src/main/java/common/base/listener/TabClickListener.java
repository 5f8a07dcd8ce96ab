/*
 * Tab callback that moves the screen's viewPager to the tapped index, so tab positions must match
 * page positions in the pager's adapter.
 */
package common.base.listener;

import foundation.base.activity.BaseNavPagerActivity;
import foundation.widget.tabpagerindictor.TabPageIndicator;

/**
 * A tapped tab shows its page.
 */
public class TabClickListener implements TabPageIndicator.TabClickCallback {
    public final BaseNavPagerActivity activity;

    public TabClickListener(BaseNavPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(int index) {
        activity.viewPager.setCurrentItem(index);
    }
}
