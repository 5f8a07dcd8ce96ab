/*
 * Shows invoice fragments in a ViewPager with a sliding tab strip. addFragments fills a title list
 * and a fragment list side by side, road first and then parking lot, each only when both of its
 * Configurator flags are on. Tab i therefore titles fragment i, the strip is hidden when there are
 * fewer than two pages, and activity results are passed on to every fragment. Tab and page
 * selection both go through onTabSelect, which logs the analytics event for the road page.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.mine.ui.fragment.ElectronicInvoiceParkFragment;
import com.lanlatro.epark.mine.ui.fragment.ElectronicInvoiceRoadFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ElectronicInvoiceAreaActivity extends BasisActivity<PullToRefreshPresenter> implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.tab_layout_electronic)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager_electronic)
    ViewPager mViewPager;

    private List<String> mTitleList = new ArrayList<>();
    //Fragment数据
    private ArrayList<BasisFragment> mFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        mFragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("开具发票", this, true, null);

        // Emptied so the titles hold only what addFragments adds next, in step with the fragment
        // list.
        mTitleList.clear();
        addFragments(mTitleList, mFragments);
        TabLayoutPagerAdapter mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        // Keeps every page alive: 2 fragments give a limit of 2, and an empty list still gets 1.
        mViewPager.setOffscreenPageLimit(mFragments.size() >= 1 ? mFragments.size() : 1);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(this);
        mViewPager.setOnPageChangeListener(this);
        // 如果只有一个，就隐藏掉
        if (mFragments.size() <= 1)
            mTabLayout.setVisibility(View.GONE);

        //友盟统计事件
        UMAnalyzer.onEvent(mContext, "invoice_list");
    }

    /**
     * Protected so a subclass can supply another tab set, adding one title per fragment in the
     * same order; with both types enabled the result is "路边" at position 0 and "停车场" at position
     * 1.
     */
    protected void addFragments(List<String> mTitleList, ArrayList<BasisFragment> mFragments) {
        //路边类型
        if (Configurator.trinity().isSupportRoadParking() && Configurator.support().isSupportRoadParkingInvoice()) {
            mTitleList.add("路边");
            ElectronicInvoiceRoadFragment fragmentRoad = new ElectronicInvoiceRoadFragment();
            mFragments.add(fragmentRoad);
        }
        //停车场类型
        if (Configurator.trinity().isSupportParkingLot() && Configurator.support().isSupportParkingLotInvoice()) {
            mTitleList.add("停车场");
            ElectronicInvoiceParkFragment fragmentParkLot = new ElectronicInvoiceParkFragment();
            mFragments.add(fragmentParkLot);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment gets every result whatever the requestCode, so each one picks out its own.
        for (int i = 0; i < mFragments.size(); i++)
            mFragments.get(i).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTabSelect(int position) {
        // Positions beyond the list are ignored; only a road fragment logs "invoice_list", and a
        // parking-lot fragment logs nothing.
        if (mFragments.size() > position) {
            BasisFragment fragment = mFragments.get(position);
            if (fragment instanceof ElectronicInvoiceRoadFragment) {
                UMAnalyzer.onEvent(mContext, "invoice_list");
            } else if (fragment instanceof ElectronicInvoiceParkFragment) {
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs once for each page change, so a swipe records the analytics event once.
        onTabSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
