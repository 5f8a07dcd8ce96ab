/*
 * Hosts two tabbed lists of monthly-card payment records, one for roadside and one for parking
 * lots, in a ViewPager driven by a SlidingTabLayout. initView builds the titles and fragments in
 * matching order, hands both to the pager adapter, and then links the tab bar to the pager. The
 * screen has no presenter, and its tab callbacks do nothing.
 */
package com.lanlatro.epark.monthly.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.monthly.ui.fragment.MonthlyParkRecordListFragment;
import com.lanlatro.epark.monthly.ui.fragment.MonthlyRecordListFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 月卡缴费记录
 */
public class MonthlyRecordListActivity extends BasisActivity
        implements  OnTabSelectListener {

    @BindView(R.id.tablayout_card)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager_card)
    ViewPager viewPager;
    private TabLayoutPagerAdapter mAdapter;
    /**
     * Entry i is the tab title for entry i of mFragments, so the two lists must grow in the same
     * order.
     */
    private List<String> mTitleList = new ArrayList<>();
    private ArrayList<BasisFragment> mFragments = new ArrayList<BasisFragment>();

    public static void to(Context context) {
        Intent intent = new Intent(context, MonthlyRecordListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_activity_monthly_record_list;
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("缴费凭证", this, true, null);
        mTitleList.clear();
        mTitleList.add("路边");
        // The roadside list is added first and so becomes page 0.
        mFragments.add(new MonthlyRecordListFragment());

        mTitleList.add("停车场");
        mFragments.add(new MonthlyParkRecordListFragment());

        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        // Keeps one page on either side alive, so with two tabs both fragments stay created while
        // switching.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(mAdapter);
        // The tab bar takes its titles and count from the pager's adapter, so the adapter is set
        // first.
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(this);
        // With the two fragments added above, the bar stays visible. It is hidden only when there
        // is a single page.
        if (mFragments.size() <= 1) tabLayout.setVisibility(View.GONE);
        viewPager.setCurrentItem(0);//设置默认的加载页
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }
}
