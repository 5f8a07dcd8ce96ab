/*
 * Balance top-up screen: it hosts a single recharge fragment in R.id.rl_recharge_container. The
 * fragment is added once under the tag "rechargeFragment" and reused by that tag later, and the
 * back button closes the screen.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;

/**余额充值界面*/
public class RechargeActivity extends BasisActivity implements  View.OnClickListener {

    private FragmentManager fm = getSupportFragmentManager();
    private FragmentTransaction ft;

    private BasisFragment rechargeFragment;

    /**
     * 充值界面入口
     *
     * @param context
     */
    public static void to(Context context) {
        // The intent targets RechargeSubActivity, not this class.
        Intent intent = new Intent(context, RechargeSubActivity.class);
        context.startActivity(intent);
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

        // The transaction must be begun before showFragment, because showFragment adds to or shows
        // on ft; the commit afterwards applies that change.
        ft = fm.beginTransaction();
        showFragment();
        ft.commit();


    }


    /**
     * 如果Fragment实例是空的：1：就new 2：传一个bundle动态切换界面
     * 如果Fragment实例不是空的：直接Show
     */
    private void showFragment() {
        if (rechargeFragment == null) {
            // After a recreation the fragment manager may already hold the fragment under this
            // tag, and reusing it keeps a second copy from being added.
            rechargeFragment = (BasisFragment) fm.findFragmentByTag("rechargeFragment");
        }
        if (rechargeFragment == null) {

            Bundle bundle = new Bundle();
            rechargeFragment = getRechargeFragment(bundle);
            // The flag is put into the bundle after the fragment is built but before setArguments,
            // so the fragment still receives it.
            bundle.putBoolean("showback", true);
            rechargeFragment.setArguments(bundle);
            ft.add(R.id.rl_recharge_container, rechargeFragment, "rechargeFragment");
        } else {
            ft.show(rechargeFragment);
        }
    }

    /**
     * Ignores the bundle and always returns a new RechargeSubFragment; a subclass can override it
     * to supply another fragment.
     */
    public BasisFragment getRechargeFragment(Bundle bundle) {


        return new RechargeSubFragment();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }


}
