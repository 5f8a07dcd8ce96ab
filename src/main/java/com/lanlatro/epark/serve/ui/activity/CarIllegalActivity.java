/*
 * Screen that inflates its own layout, sets its title through AppUiUtil and makes the header's
 * right-side add view visible. Its presenter and data hooks are empty, and its click handler only
 * closes the screen when the back button is pressed.
 */
package com.lanlatro.epark.serve.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class CarIllegalActivity extends BasisActivity implements View.OnClickListener {
    @BindView(R.id.head_right_add)
    View head_add;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_illegal;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("违章", this, this);
        // head_add is assigned by the generated binding class. This screen shows it, but onClick
        // has no case for its id.
        head_add.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Any id other than back_btn falls through the switch and nothing happens.
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
