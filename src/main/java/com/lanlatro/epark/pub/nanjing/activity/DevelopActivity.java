/*
 * Shows the fixed activity_develop layout under a title with a back button, and has no logic or
 * data of its own.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;

import foundation.base.activity.BaseActivity;

/**
 * @description 积分兑换
 */

public class DevelopActivity extends BaseActivity {

    @Override
    public View createContentView() {
        View contentLayout = inflateLayout(R.layout.activity_develop);
        return contentLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("积分兑换");
        setLeftButton();
    }


}
