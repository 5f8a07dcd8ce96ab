/*
 * Screen that inflates the car-wash layout, sets its title through AppUiUtil and makes the
 * header's right-side search view visible. Its presenter and data hooks are empty, and its click
 * handler only finishes the screen on the back button.
 */
package com.lanlatro.epark.serve.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class CarWashActivity extends BasisActivity implements View.OnClickListener {
    @BindView(R.id.head_right_search)
    View headRightSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_wash;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("洗车", this, this);
        // headRightSearch is assigned by the generated binding class. This screen shows it, but
        // onClick has no case for its id.
        headRightSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicks on any id other than back_btn, including the search view, fall through with
            // no effect.
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
