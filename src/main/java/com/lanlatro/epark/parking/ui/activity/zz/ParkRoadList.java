/*
 * Shows the road-parking menu screen. The title bar's back button closes it, and four rows each
 * hand off to AppFunctionUtil: one starts parking and three open native pages chosen by
 * MainItemInfo type constants.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.view.View;

import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

public class ParkRoadList extends BasisActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_zz_road_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // The title is fixed text, and onClick below handles the title bar's back button.
        AppUiUtil.initTitleLayout("道路停车", this, this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled here; any other id passes through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.back_btn://返回
                finish();
                break;
        }
    }

    /**
     * Butter Knife wires these four row ids to this method, so each case below matches one id in
     * the annotation.
     */
    @OnClick({R.id.rl_to_park, R.id.rl_stop_record, R.id.rl_pay_back, R.id.rl_pay_others})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_to_park://去停车
                AppFunctionUtil.toPark(this, null);
                break;
            case R.id.rl_stop_record://停车记录
                AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD);
                break;
            case R.id.rl_pay_back://缴费催还
                AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_BACK);
                break;
            case R.id.rl_pay_others://缴费给他人停车费
                AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_PAY_OTHER);
                break;
        }
    }
}
