/*
 * Shows a titled page whose body is one fragment placed into fl_fragment_container. initView asks
 * getTitleName for the title and createFragment for the fragment, so a subclass changes the page
 * by overriding just those two methods. The back button closes the activity. There is no presenter
 * or data loading of its own.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.parking.ui.fragment.RecordBackRoadFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 欠费补缴记录
 */
public class RefreshBackRecordingActivity extends BasisActivity implements View.OnClickListener {

    public static void to(Context context) {
        // The class started is whatever Subclass.getClass returns for this class, which need not
        // be this class itself.
        context.startActivity(new Intent(context, Subclass.getClass(RefreshBackRecordingActivity.class)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout(getTitleName(), this, this);
        // replace swaps out anything already in the container. commit applies the change
        // asynchronously, after initView returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, createFragment())
                .commit();
    }

    protected String getTitleName() {
        return "欠费补缴";
    }

    /**
     * 页面里的列表，子类可换成自己的fragment
     */
    protected BasisFragment createFragment() {
        return new RecordBackRoadFragment();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }
}
