/*
 * Shows the back-payment record screen as a view pager with one tab, titled 路边 and holding a
 * RoadArrearsRecordFragment, while the tab strip itself is hidden. initData creates the fragment
 * list. initView then fills that list, builds the pager adapter from the fragment and title lists,
 * and binds the tab layout to the pager.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.trinity.home.ui.fragment.RoadArrearsRecordFragment;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:补缴记录
 */
public class ArrearsRecordActivity extends BasisActivity implements OnTabSelectListener {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Tab titles, kept index-aligned with mFragments; the adapter receives both lists.
     */
    private List<String> mTitleList = new ArrayList<>();
    private TabLayoutPagerAdapter mAdapter;
    private ArrayList<BasisFragment> mFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrears_record;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // This must run before initView, which adds the fragment to this list.
        mFragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("补缴记录", this, null);
        // Clearing first keeps a repeated initView from adding a second 路边 title.
        mTitleList.clear();
        mTitleList.add("路边");
        RoadArrearsRecordFragment road = new RoadArrearsRecordFragment();
        mFragments.add(road);

        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(this);
        // 设置隐藏
        mTabLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Replaces the fragment's arguments with a new Bundle that holds only this one key/value pair,
     * stored as a CharSequence.
     */
    public void setFragmentBundle(Fragment f, String key, String value) {
        Bundle b = new Bundle();
        b.putCharSequence(key, value);
        f.setArguments(b);
    }
}
