/*
 * Hosts the nearby-map fragment in a container and passes it the requested type and back-button
 * flag from the Intent. The static to methods start the activity. initView opens a transaction,
 * showFragment either shows the existing fragment or adds a new ParkNearViewFragmentSub tagged
 * "near", and the transaction is then committed. An analytics event is logged when the activity is
 * destroyed.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragmentSub;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

/**
 * 附近
 */
public class ParkingNearActivity extends BasisActivity implements View.OnClickListener {

    public static final String EXTRA_NEAR_TYPE = "extra_near_type";
    public static final String EXTRA_HAS_BACK = "extra_has_back";
    private FragmentManager fm;
    private FragmentTransaction ft;
    private ParkNearViewFragment parkNearViewFragment;//附近地图

    public static void to(Context context) {
        // Type 0 with a back button.
        to(context, 0, true);
    }

    public static void toParkingLot(Context context) {
        // Type 2 with no back button.
        to(context, 2, false);
    }

    public static void to(Context context, int chargeType, boolean hasBackBtn) {
        Intent intent = new Intent(context, ParkingNearActivity.class);
        intent.putExtra(EXTRA_NEAR_TYPE, chargeType);
        intent.putExtra(EXTRA_HAS_BACK, hasBackBtn);
        context.startActivity(intent);
    }

    public ParkingNearActivity() {
        // The fragment manager is fetched once and used for every transaction in this activity.
        fm = getSupportFragmentManager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_container;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        // The transaction must be open before showFragment runs, because that method only records
        // show or add steps into ft, which commit then applies.
        ft = fm.beginTransaction();
        showFragment();//显示附近地图
        //显示提交
        ft.commit();
    }

    /**
     * 显示地图
     */
    private void showFragment() {
        if (parkNearViewFragment != null) {
            ft.show(parkNearViewFragment);
        } else {
            // The lookup by tag reuses a fragment the manager restored, so a second map fragment
            // is not added after recreation.
            Fragment fragment = fm.findFragmentByTag("near");
            if (fragment instanceof ParkNearViewFragment) {
                ft.show(fragment);
                parkNearViewFragment = (ParkNearViewFragment) fragment;
            } else {
                parkNearViewFragment = new ParkNearViewFragmentSub();
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // When the extras are missing, type 0 and no back button are used, even though
                // to(Context) passes true for the back button.
                bundle.putInt(EXTRA_NEAR_TYPE, intent.getIntExtra(EXTRA_NEAR_TYPE, 0));
                bundle.putBoolean(EXTRA_HAS_BACK, intent.getBooleanExtra(EXTRA_HAS_BACK, false));
                parkNearViewFragment.setArguments(bundle);
                ft.add(R.id.rl_recharge_container, parkNearViewFragment, "near");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button id is handled; clicks from any other view are ignored.
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The event is logged each time onDestroy runs, before the superclass tears down.
        UMAnalyzer.onEvent(mContext, "Find_switchtolist");
        super.onDestroy();
    }

}
