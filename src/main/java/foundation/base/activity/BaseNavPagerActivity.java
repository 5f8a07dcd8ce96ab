/*
 * A screen of swipeable pages with a tab strip. Its content is inflated from
 * fragment_base_nav_pager, and onCreate, after super has built the views, looks up the indicator,
 * ViewPager and header views by id. It then feeds a TabPagerAdapter one page per title and binds
 * the indicator to the pager. The adapter reads fragments straight from getFragments on every call
 * and keeps titles in its own list, so the titles and the fragment list must stay the same length.
 * getIndicatorMode and getStartPage can be overridden.
 */
package foundation.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import app.res.ViewIds;

import common.base.listener.TabClickListener;

import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNavPagerActivity extends BaseActivity {


    public TabPageIndicator tabIndicator;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    public View lineView;
    public TextView titleView;
    public RelativeLayout calendarLayout;


    @Override
    public View createContentView() {
        return inflateLayout(R.layout.fragment_base_nav_pager);
    }

    public abstract String[] getTitles();

    public abstract ArrayList<Fragment> getFragments();

    public TabPageIndicator.IndicatorMode getIndicatorMode() {
        return TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;
    }

    public int getStartPage() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabIndicator = (TabPageIndicator) findViewById(ViewIds.tabs);
        viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        lineView = findViewById(ViewIds.view_line);
        titleView = (TextView) findViewById(ViewIds.tv_calendar);
        calendarLayout = (RelativeLayout) findViewById(ViewIds.ll_calendar);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        String[] titles = getTitles();
        // The loop length comes from titles, so getFragments must hold at least that many items:
        // with 3 titles and 2 fragments, get(2) throws.
        for (int i = 0; i < titles.length; i++) {
            // addPage leaves fragments already in getFragments in place, so getFragments must return
            // the same list each call.
            pagerAdapter.addPage(getFragments().get(i), titles[i]);
        }
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setIndicatorMode(getIndicatorMode());
        tabIndicator.setOnTabClickListener(new TabClickListener(this));
        // Set after the adapter is attached; getStartPage must be below the page count.
        viewPager.setCurrentItem(getStartPage());
    }

    /**
     * As a FragmentStatePagerAdapter it may destroy off-screen fragments and save their state,
     * then ask getItem for them again later.
     */
    protected class TabPagerAdapter extends FragmentStatePagerAdapter {
        public List<CharSequence> titles = new ArrayList<CharSequence>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The fragment goes into the list getFragments returns, unless already there; getCount and
         * getItem read that list.
         */
        public void addPage(Fragment fragment, CharSequence title) {
            if (!getFragments().contains(fragment)) {
                getFragments().add(fragment);
            }
            titles.add(title);
        }

        @Override
        public int getCount() {
            return getFragments().size();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragments().get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed in the same order as getFragments, since both are appended
            // together in addPage.
            return titles.get(position);
        }
    }

}
