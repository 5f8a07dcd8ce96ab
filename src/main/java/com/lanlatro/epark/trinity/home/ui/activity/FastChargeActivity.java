/*
 * Hosts one FastChargeFragment, tagged "fastCharge", in the fast_content container under a fixed
 * title. The back button finishes the screen. When a result with request code 3 comes back OK, the
 * screen reports OK to its caller and closes.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.ui.fragment.FastChargeFragment;

public class FastChargeActivity extends BasisActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    View backBtn;
    @BindView(R.id.head_title)
    TextView headTitle;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private FastChargeFragment fastChargeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_park_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        showFragment();
    }

    @Override
    public void initView() {
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        headTitle.setText("输入编号");
    }

    /**
     * Opens a transaction, adds or shows the fragment, and commits it, all in one pass from
     * initData.
     */
    private void showFragment() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        isFastChargePark();
        ft.commit();
    }

    private void isFastChargePark() {
        // The tag lookup finds a fragment that the fragment manager already holds, for example
        // after recreation. That fragment is shown rather than added a second time.
        if (fastChargeFragment == null) {
            fastChargeFragment = (FastChargeFragment) fm.findFragmentByTag("fastCharge");
        }
        if (fastChargeFragment == null) {
            fastChargeFragment = new FastChargeFragment();
            ft.add(R.id.fast_content, fastChargeFragment, "fastCharge");
        } else {
            ft.show(fastChargeFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other code, or a non-OK result, is ignored here beyond the superclass handling.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // mContext receives the OK result before finish, so the caller sees success.
            mContext.setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
