/*
 * Shows order records as swipe pages with tabs for on-street parking, parking lots and charging.
 * initView takes the screen title from the home configuration and builds the pages either from the
 * configured list or, when there is none, in a fixed order. Each load method adds a title and a
 * fragment together, and only when that feature is supported, so the two lists stay aligned by
 * index. An analytics event is logged for the first page when the screen is built and again on
 * each tab or page selection.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.parking.ui.LockableViewPager;
import com.lanlatro.epark.parking.ui.fragment.RecordChargeFragment;
import com.lanlatro.epark.parking.ui.fragment.RecordStopParkLotFragment;
import com.lanlatro.epark.parking.ui.fragment.RecordStopRoadFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单记录
 */
public class RefreshStopRecordingActivity extends BasisActivity
        implements OnTabSelectListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.tablayout_stop)
    SlidingTabLayout tablayoutStop;
    @BindView(R.id.view_pager_stop)
    LockableViewPager viewPagerStop;
    /**
     * Parallel to mTitleList: the fragment at index i is shown under the title at index i.
     */
    protected ArrayList<BasisFragment> mFragments;        //存放fragment的集合
    protected List<String> mTitleList = new ArrayList<>();

    private TabLayoutPagerAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stoprecording_refresh_new;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        // Must exist before initView, because the load methods add to it.
        mFragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        viewPagerStop.setSwipeLocked(true);
        String titleName = null;
        HomeConfigure homeConfigure = Configurator.getConfigure().getHome();
        if (homeConfigure != null) {
            List<ItemConfigure> mItemConfigures = homeConfigure.getShortcutList();
            // Uses the name of the "ITEM_HOME_PARK_RECORD" shortcut as the title, falling back to
            // "订单记录" when it is missing or empty.
            ItemConfigure home = homeConfigure.getItemConfigure(mItemConfigures, "ITEM_HOME_PARK_RECORD");
            if (home != null) {
                titleName = home.getName();
            }

        }
        if (null == titleName || titleName.isEmpty()) {
            titleName = "订单记录";
        }
        AppUiUtil.initTitleLayout(titleName, this, true, null);

        mTitleList.clear();
        List<ItemConfigure> mConfigureList = Configurator.trinity().getList();
        // With no configured list, all three loaders run in the order road, lot, charging, and the
        // on-street event is logged even if road parking is unsupported.
        if (mConfigureList == null || mConfigureList.isEmpty()) {
            loadRoadParking();
            loadParkingLot();
            loadCharging();
            UMAnalyzer.onEvent(mContext, "Rec_onstreetlist");
        } else {
            boolean isFrist = true;

            // Configured order sets the tab order. Hidden entries and unknown types are skipped.
            for (ItemConfigure configure : mConfigureList) {
                if (!configure.isShow()) {
                    continue;
                }
                String type = configure.getType();

                if ("TYPE_PARK_ROAD".equals(type)) {
                    loadRoadParking();
                    // isFrist is cleared whether or not the loader added a page. Example: if the
                    // list is [road (unsupported), lot], the on-street event is logged but the
                    // first tab is the parking lot.
                    if (isFrist) {
                        UMAnalyzer.onEvent(mContext, "Rec_onstreetlist");
                        isFrist = false;
                    }
                } else if ("TYPE_PARKING_LOT".equals(type)) {
                    loadParkingLot();
                    if (isFrist) {
                        UMAnalyzer.onEvent(mContext, "Rec_offstreetlsit");
                        isFrist = false;
                    }
                } else if ("TYPE_PARK_CHARGE".equals(type)) {
                    loadCharging();
                    if (isFrist) {
                        UMAnalyzer.onEvent(mContext, "Rec_chargelist");
                        isFrist = false;
                    }
                }
            }
        }

        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        // There are at most three pages, so all of them stay alive once created.
        viewPagerStop.setOffscreenPageLimit(3);
        viewPagerStop.setAdapter(mAdapter);
        tablayoutStop.setViewPager(viewPagerStop);
        tablayoutStop.setOnTabSelectListener(this);
        viewPagerStop.setOnPageChangeListener(this);

        // With zero or one page the tab strip is hidden and the view pager is shown alone.
        if (mFragments.size() <= 1) {
            tablayoutStop.setVisibility(View.GONE);
        }

    }

    protected void loadRoadParking() {
        if (Configurator.trinity().isSupportRoadParking()) {
            mTitleList.add("路边");
            RecordStopRoadFragment fragmentRoad = new RecordStopRoadFragment();
            mFragments.add(fragmentRoad);
        }
    }

    protected void loadParkingLot() {
        if (Configurator.trinity().isSupportParkingLot()) {
            mTitleList.add("停车场");
            RecordStopParkLotFragment fragmentParkLot = new RecordStopParkLotFragment();
            mFragments.add(fragmentParkLot);
        }
    }

    protected void loadCharging() {
        if (Configurator.trinity().isSupportCharging()) {
            mTitleList.add("充电桩");
            RecordChargeFragment fragmentCharge = new RecordChargeFragment();
            mFragments.add(fragmentCharge);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Ignores positions beyond the pages that were built.
        if (mFragments.size() <= position) {
            return;
        }
        BasisFragment fragment = mFragments.get(position);
        if (fragment instanceof RecordStopRoadFragment) {
            UMAnalyzer.onEvent(mContext, "Rec_onstreetlist");
        } else if (fragment instanceof RecordStopParkLotFragment) {
            UMAnalyzer.onEvent(mContext, "Rec_offstreetlsit");
        } else if (fragment instanceof RecordChargeFragment) {
            UMAnalyzer.onEvent(mContext, "Rec_chargelist");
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
        // Page changes are routed through the same logging as tab taps.
        onTabSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
