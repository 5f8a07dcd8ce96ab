/*
 * Shows the monthly services screen as two swipeable tabs, one for roadside and one for parking
 * lots, each backed by its own list fragment. Tab titles and fragments live in two parallel lists
 * that are handed to TabLayoutPagerAdapter, and the sliding tab bar is then attached to the pager.
 * The activity has no presenter and loads no data itself.
 */
package com.lanlatro.epark.monthly.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanlatro.epark.R;
import com.lanlatro.epark.monthly.ui.fragment.MonthlyParkServiceListFragment;
import com.lanlatro.epark.monthly.ui.fragment.MonthlyServiceListFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 包月服务：路边和停车场两个标签页
 */
public class MonthlyServiceListActivity extends BasisActivity {

    /**
     * mTitleList and mFragments are parallel: the title at index i belongs to the fragment at
     * index i, so they must always be added in pairs.
     */
    private List<String> mTitleList = new ArrayList<>();
    private ArrayList<BasisFragment> mFragments = new ArrayList<BasisFragment>();

    /**
     * Starts the screen with no extras, since everything it shows is built in initView.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, MonthlyServiceListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_activity_monthly_record_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("包月服务", this, true, null);
        // Both lists are cleared first, so running initView again cannot add duplicate tabs.
        mTitleList.clear();
        mFragments.clear();
        mTitleList.add("路边");
        mFragments.add(new MonthlyServiceListFragment());
        mTitleList.add("停车场");
        mFragments.add(new MonthlyParkServiceListFragment());

        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout_card);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager_card);
        // A limit of 1 keeps the neighbouring page alive; with two tabs, both fragments stay
        // created while either one is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList));
        tabLayout.setViewPager(viewPager);
        // The tab bar is hidden when there is only one page. With the two pages added above, it
        // always stays visible.
        if (mFragments.size() <= 1) tabLayout.setVisibility(View.GONE);
        viewPager.setCurrentItem(0);
    }
}
