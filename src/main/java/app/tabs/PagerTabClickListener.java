/*
 * Click handler bound to one tab index. It forwards that index to the strip's OnTabClickListener
 * when one is set, and ignores the int that onTabSelected returns.
 */
package app.tabs;

import android.view.View;

import foundation.widget.tabpagerindictor.PagerSlidingTabStrip;

public class PagerTabClickListener implements View.OnClickListener {

    public final PagerSlidingTabStrip strip;
    public final int index;

    public PagerTabClickListener(PagerSlidingTabStrip strip, int index) {
        this.strip = strip;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (PagerSlidingTabStrip.getOnTabClickListener(strip) != null) {
            PagerSlidingTabStrip.getOnTabClickListener(strip).onTabSelected(index);
        }
    }

}
