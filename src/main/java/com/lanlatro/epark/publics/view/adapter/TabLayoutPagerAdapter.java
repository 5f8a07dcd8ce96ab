/*
 * Gives a ViewPager one fragment per page and supplies the tab titles. Both lists are kept as the
 * references passed in.
 */
package com.lanlatro.epark.publics.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * TabLayout与ViewPager配合使用的适配器，每页一个Fragment和一个标题
 */
public class TabLayoutPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mFragments;
    private List<String> mTitleList;

    public TabLayoutPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titleList) {
        super(fm);
        this.mFragments = fragments;
        this.mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list reports zero pages, so the pager has no position to ask getItem
        // for.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles fall back to an empty string: with three fragments and two titles, the
        // third tab is blank.
        return mTitleList != null && position < mTitleList.size() ? mTitleList.get(position) : "";
    }
}
