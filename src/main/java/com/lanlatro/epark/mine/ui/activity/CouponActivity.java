/*
 * Shows the user's coupons in a ViewPager with a sliding tab bar. Static helpers start
 * CouponSubActivity with extras; the selection variants use startActivityForResult with request
 * code 7. initData creates the fragment list, and initView fills it through the overridable
 * addFragment, then builds the adapter and links the tabs. The base version adds one untitled
 * CouponFragment, so the tab bar is hidden.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.mine.ui.fragment.CouponFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BasisActivity {
    /**
     * Intent extra and result keys shared by the launchers and the launched coupon screen.
     */
    public static final String EXTRA_SHOW_SELECT = "extra_show_select";
    public static final String EXTRA_PRICE = "extra_price";
    public static final String EXTRA_SELECT_COUPON_ID = "extra_select_coupon_id";
    public static final String RESULT_COUPON = "result_coupon";
    public static final String RESULT_COUPON_COUNT = "result_coupon_count";
    public static final String EXTRA_KAJUAN = "kj_ID";
    public static final String EXTRA_LIST = "kj_list";
    public static final String CAR_NUMBER = "car_number";

    protected String orderid;
    protected String sectionid;

    public static void to(final Context context) {
        Intent intent = new Intent(context, CouponSubActivity.class);
        // Both string comparisons are constant: "jingzhou".equals("nanjing") is false, so the OR
        // is true and the extra equals isSupportAndOpenRoadParking().
        intent.putExtra(EXTRA_SHOW_SELECT, Configurator.trinity().isSupportAndOpenRoadParking()
                && (!"jingzhou".equals("nanjing") || !"yinan".equals("nanjing")));
        context.startActivity(intent);
    }

    public static void toSelectCouponAct(Activity activity, String shouldPayMoney, String couponId) {
        Intent intent = new Intent(activity, CouponSubActivity.class);
        intent.putExtra(EXTRA_PRICE, shouldPayMoney);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, couponId);
        // Callers match request code 7 in their onActivityResult.
        activity.startActivityForResult(intent, 7);
    }

    public static void toSelectCouponAct(Fragment fragment, String shouldPayMoney, String couponId) {
        Intent intent = new Intent(fragment.getContext(), CouponSubActivity.class);
        intent.putExtra(EXTRA_PRICE, shouldPayMoney);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, couponId);
        fragment.startActivityForResult(intent, 7);
    }

    public static void toSelectCouponAct(Activity activity, String shouldPayMoney, String couponId, String orderid, String sectionid) {
        Intent intent = new Intent(activity, CouponSubActivity.class);
        intent.putExtra(EXTRA_PRICE, shouldPayMoney);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, couponId);
        // These two keys are literal strings, not constants like the other extras.
        intent.putExtra("orderid", orderid);
        intent.putExtra("sectionid", sectionid);
        activity.startActivityForResult(intent, 7);
    }

    /**
     * Argument order here is card id, then price and coupon id; the card id goes under
     * EXTRA_KAJUAN.
     */
    public static void toSelectCouponAct(Fragment fragment, String card_Id, String shouldPayMoney, String couponId) {
        Intent intent = new Intent(fragment.getContext(), CouponSubActivity.class);
        intent.putExtra(EXTRA_KAJUAN, card_Id);
        intent.putExtra(EXTRA_PRICE, shouldPayMoney);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, couponId);
        fragment.startActivityForResult(intent, 7);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stoprecording_refresh_new;
    }

    /**
     * Both views are assigned by view binding before initView uses them.
     */
    @BindView(R.id.tablayout_stop)
    SlidingTabLayout tabLayoutStop;
    @BindView(R.id.view_pager_stop)
    ViewPager viewPagerStop;

    protected ArrayList<BasisFragment> mFragments;
    protected List<String> mTitleList = new ArrayList<>();
    protected TabLayoutPagerAdapter mAdapter;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // addFragment and the adapter in initView read this list, so it must exist before initView
        // runs.
        mFragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("我的优惠券", this, null);
        // The titles are cleared before refilling so they stay in step with the fragments.
        mTitleList.clear();
        addFragment(mTitleList, mFragments);
        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);

        // 预加载全部页面
        viewPagerStop.setOffscreenPageLimit(mFragments.size() >= 1 ? mFragments.size() : 1);
        // 设置Adapter
        viewPagerStop.setAdapter(mAdapter);
        // TabLayout 关联ViewPager
        tabLayoutStop.setViewPager(viewPagerStop);
        // 只显示一个Tab的时候隐藏TAb布局
        if (mFragments.size() <= 1) {
            tabLayoutStop.setVisibility(View.GONE);
        }
    }

    /**
     * 添加Fragment的方法，子类可重写
     */
    protected void addFragment(List<String> mTitleList, ArrayList<BasisFragment> mFragments) {
        // Titles and fragments must be added in pairs so each title sits at its fragment's index;
        // the base adds an empty title.
        mTitleList.add("");
        mFragments.add(CouponFragment.get());
    }

    public void setFragmentBundle(Fragment fragment, String key, String value) {
        // Replaces any existing arguments with a new Bundle holding just this one key.
        Bundle bundle = new Bundle();
        bundle.putCharSequence(key, value);
        fragment.setArguments(bundle);
    }
}
