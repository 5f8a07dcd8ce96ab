/*
 * Wraps a ViewPager around a LoopPagerAdapter and keeps the loop flag of the pager and the adapter
 * in step. setAdapter and setCanLoop both hand the adapter the flag before giving it to the pager,
 * then move to the right page without animation. getRealItem maps the pager position back to a
 * data index through the adapter.
 */
package foundation.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import android.support.v4.view.ViewPager;

import app.banner.pager.LoopPageChangeListener;
import app.banner.pager.LoopPagerAdapter;

/**
 * ViewPager of the banner. With looping on it starts in the middle of the repeated pages, so it
 * can be swiped either way; page callbacks reach onPageChangeListener with real item positions.
 */
public class CBLoopViewPager extends ViewPager {

    public OnPageChangeListener onPageChangeListener;
    public LoopPagerAdapter adapter;
    public boolean canLoop = true;

    public CBLoopViewPager(Context context) {
        this(context, null);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered through super, because the overridden setOnPageChangeListener below only
        // stores the listener in a field.
        super.addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    public void setAdapter(LoopPagerAdapter adapter, boolean canLoop) {
        this.adapter = adapter;
        this.canLoop = canLoop;
        // The adapter learns the loop mode before the pager asks it for pages.
        adapter.setLoop(canLoop);
        adapter.setViewPager(this);
        super.setAdapter(adapter);
        // No animation, so a looping pager appears already on the middle copy.
        setCurrentItem(getFristItem(), false);
    }

    @Override
    public LoopPagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /**
     * The first page of the middle copy when looping, else 0; e.g. 5 items start on page 5.
     */
    public int getFristItem() {
        return canLoop ? adapter.getDataCount() : 0;
    }

    public int getLastItem() {
        // The last data index, e.g. 4 for 5 items, whether or not looping is on.
        return adapter.getDataCount() - 1;
    }

    public int getRealItem() {
        return adapter == null ? 0 : adapter.getRealPosition(getCurrentItem());
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (adapter == null) {
            return;
        }
        // Read before the mode changes, so the same data item can be shown afterwards.
        int realItem = getRealItem();
        adapter.setLoop(canLoop);
        PagerAdapter same = adapter;
        // Setting the same adapter again makes the pager re-read the page count for the new mode.
        super.setAdapter(same);
        // Looping with 5 items and real item 2 lands on page 7; without looping, on page 2.
        setCurrentItem(canLoop ? getFristItem() + realItem : realItem, false);
    }
}
