/*
 * Car insurance page that shows only a title bar. It has no presenter or data to load, and its
 * back button closes it.
 */
package com.lanlatro.epark.serve.ui.activity;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 车险服务页面，与洗车、违章页面同样只有标题和返回
 */
public class CarInsuranceActivity extends BasisActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_insurance;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // The activity is passed both as context and as click listener, so clicks in the title bar
        // reach onClick below.
        AppUiUtil.initTitleLayout("车险", this, this);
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
