/*
 * Shows the user's monthly cards through two separate selectors: a three-way card-type tab and an
 * in-use/expired status tab. Together they pick one of six fragment setups. refreshTabs reads both
 * selectedTab and selectedStatus, and every click changes only one of them before redrawing, so
 * the other choice is kept. onActivityResult reads a "pay_result" extra, shows a toast for it, and
 * rebuilds the current fragment only when payment succeeded.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.fragment.RoadMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardFragment;

import app.ui.listener2.StatusBarHelper;

import app.log.LogUtils;

import foundation.base.activity.BaseActivity;

public class MyMonthCardActivity extends BaseActivity {

    public ImageView backView;
    public TextView leftTab, middleTab, rightTab;// 卡类切换选项卡
    public TextView inUseTab, expiredTab;// 卡状态切换选项卡
    public View leftIndicator, middleIndicator, rightIndicator;// 卡类切换选项卡的指示条
    public ImageView inUseIcon, expiredIcon;// 卡状态切换选项卡的指示图标

    /**
     * Only 1, 2 and 3 match a branch in refreshTabs. It starts at 1 so the shared-card tab shows
     * first.
     */
    public int selectedTab = 1;// 1：共享，2：道路，3：停车场
    /**
     * Only 1 and 2 match a branch. It starts at 1 so cards in use show first.
     */
    public int selectedStatus = 1;// 1：我的月卡，2：过期卡

    @Override
    public View createContentView() {
        View v = inflateLayout(R.layout.activity_mymonthcard);
        backView = (ImageView) v.findViewById(R.id.ivBack);
        leftTab = (TextView) v.findViewById(R.id.rbLeft);
        leftIndicator = v.findViewById(R.id.vleft);
        middleTab = (TextView) v.findViewById(R.id.rbMiddle);
        middleIndicator = v.findViewById(R.id.vMiddle);
        rightTab = (TextView) v.findViewById(R.id.rbRight);
        rightIndicator = v.findViewById(R.id.vRight);
        inUseTab = (TextView) v.findViewById(R.id.rbInUse);
        inUseIcon = (ImageView) v.findViewById(R.id.ivInUse);
        expiredTab = (TextView) v.findViewById(R.id.rbExpired);
        expiredIcon = (ImageView) v.findViewById(R.id.ivExpired);
        return v;
    }

    /**
     * Sets the type indicator from selectedTab and the status icon from selectedStatus, then
     * replaces the content. Each type takes its own arguments per status: shared uses ("1","2")
     * and ("2","3"), road uses "2" and "3", park uses "1" and "0". Worked example: selectedTab 1
     * and selectedStatus 2 show the left indicator and the expired icon and load
     * SharedMonthlyCardFragment.newInstance("2","3").
     */
    public final void refreshTabs() {
        if (selectedTab == 1) {
            leftIndicator.setVisibility(View.VISIBLE);
            middleIndicator.setVisibility(View.GONE);
            rightIndicator.setVisibility(View.GONE);
            if (selectedStatus == 1) {
                inUseIcon.setVisibility(View.VISIBLE);
                expiredIcon.setVisibility(View.GONE);
                replaceFragment(R.id.content_layout, SharedMonthlyCardFragment.newInstance("1", "2"));
            } else if (selectedStatus == 2) {
                inUseIcon.setVisibility(View.GONE);
                expiredIcon.setVisibility(View.VISIBLE);
                replaceFragment(R.id.content_layout, SharedMonthlyCardFragment.newInstance("2", "3"));
            }
        } else if (selectedTab == 2) {
            leftIndicator.setVisibility(View.GONE);
            middleIndicator.setVisibility(View.VISIBLE);
            rightIndicator.setVisibility(View.GONE);
            if (selectedStatus == 1) {
                inUseIcon.setVisibility(View.VISIBLE);
                expiredIcon.setVisibility(View.GONE);
                replaceFragment(R.id.content_layout, RoadMonthlyCardFragment.newInstance("2"));
            } else if (selectedStatus == 2) {
                inUseIcon.setVisibility(View.GONE);
                expiredIcon.setVisibility(View.VISIBLE);
                replaceFragment(R.id.content_layout, RoadMonthlyCardFragment.newInstance("3"));
            }

        } else if (selectedTab == 3) {
            leftIndicator.setVisibility(View.GONE);
            middleIndicator.setVisibility(View.GONE);
            rightIndicator.setVisibility(View.VISIBLE);
            if (selectedStatus == 1) {
                inUseIcon.setVisibility(View.VISIBLE);
                expiredIcon.setVisibility(View.GONE);
                replaceFragment(R.id.content_layout, ParkMonthlyCardFragment.newInstance("1"));
            } else if (selectedStatus == 2) {
                inUseIcon.setVisibility(View.GONE);
                expiredIcon.setVisibility(View.VISIBLE);
                replaceFragment(R.id.content_layout, ParkMonthlyCardFragment.newInstance("0"));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug(TAG, "---onActivityResult---");
        // A finished activity can return no Intent. Returning here skips reading extras from a
        // null data.
        if (data == null) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        // The match ignores case, so "SUCCESS" counts as success. Only success rebuilds the
        // fragment; fail and cancel just pick a message.
        if (str.equalsIgnoreCase("success")) {
            str = "云闪付支付成功";
            refreshTabs();
        } else if (str.equalsIgnoreCase("fail")) {
            str = "云闪付支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            str = "用户取消了云闪付支付";
        } else
            str = "";
        showToast(str);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // A type click keeps the current status and a status click keeps the current type. Every
        // branch redraws through refreshTabs, and unknown ids fall out of the switch untouched.
        switch (id) {
            case R.id.ivBack:
                MyMonthCardActivity.this.finish();
                break;
            case R.id.rbLeft:
                selectedTab = 1;
                refreshTabs();
                break;
            case R.id.rbMiddle:
                selectedTab = 2;
                refreshTabs();
                break;
            case R.id.rbRight:
                selectedTab = 3;
                refreshTabs();
                break;
            case R.id.rbInUse:
                selectedStatus = 1;
                refreshTabs();
                break;
            case R.id.rbExpired:
                selectedStatus = 2;
                refreshTabs();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this);
        backView.setOnClickListener(this);
        leftTab.setOnClickListener(this);
        middleTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        inUseTab.setOnClickListener(this);
        expiredTab.setOnClickListener(this);
        // Draws the default shared, in-use view once all six listeners are in place.
        refreshTabs();
    }

}
