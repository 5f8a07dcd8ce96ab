/*
 * Builds a two-tab pager of ViolationInquiryFragment pages for the plate number passed in the
 * "carNum" extra. The first tab is created with isArrears false and the second with isArrears
 * true. initView relies on initData having already created mFragments and read carNum. The
 * tab-select callbacks do nothing, so switching pages is left to the tab layout and the pager.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.fragment.ViolationInquiryFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 违法查询
 */
public class RefreshViolationInquiryActivity extends BasisActivity implements OnTabSelectListener {


    @BindView(R.id.tablayout_stop)
    SlidingTabLayout tablayoutStop;
    @BindView(R.id.view_pager_stop)
    ViewPager viewPagerStop;

    /**
     * The adapter receives this list, so its order is the page order and must line up with
     * mTitleList.
     */
    private ArrayList<BasisFragment> mFragments;
    private List<String> mTitleList = new ArrayList<>();
    private TabLayoutPagerAdapter mAdapter;

    private String carNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stoprecording_refresh_new;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

        carNum = getIntent().getStringExtra("carNum");

        mFragments = new ArrayList<>();
    }


    @Override
    public void initView() {

        AppUiUtil.initTitleLayout("查询结果", this, true, null);

        // The title list is cleared first, so a repeated initView starts from an empty list.
        mTitleList.clear();
        mTitleList.add("违法/超时");

        ViolationInquiryFragment fragmentRoad = new ViolationInquiryFragment();
        mFragments.add(fragmentRoad);
        setFragmentBundle(fragmentRoad, "isArrears", false);


        mTitleList.add(getString(R.string.string_arrears));

        ViolationInquiryFragment fragmentParkLot = new ViolationInquiryFragment();
        mFragments.add(fragmentParkLot);
        setFragmentBundle(fragmentParkLot, "isArrears", true);


        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);


        // A limit of 2 keeps both pages alive while switching, so neither fragment's view is
        // rebuilt on a tab change.
        viewPagerStop.setOffscreenPageLimit(2);
        viewPagerStop.setAdapter(mAdapter);
        tablayoutStop.setViewPager(viewPagerStop);
        tablayoutStop.setOnTabSelectListener(this);

        // The tabs are hidden only when there is at most one page; with the two pages added above,
        // they stay visible.
        if (mFragments.size() <= 1) {
            tablayoutStop.setVisibility(View.GONE);
        }
    }


    /**
     * 给fragment传输数据
     */
    public void setFragmentBundle(Fragment f, String key, boolean value) {

        // Each fragment gets the same carNum plus one boolean under the given key; the arguments
        // must be set before the fragment is attached.
        Bundle b = new Bundle();
        b.putBoolean(key, value);
        b.putString("carNum", carNum);
        f.setArguments(b);
    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

}
