/*
 * Shows monthly cards with the same six-way choice as MyMonthCardActivity. Here a type tab is
 * marked by swapping its container background and text color instead of using indicator bars, and
 * the title bar comes from setTitleText and setLeftButton. onCreate only wires the clicks; the
 * first fragment is built in onResume, which runs after onCreate and again every time the screen
 * returns to the front. The activity registers for the "share_monthcard_refresh" event in onCreate
 * and removes itself in onDestroy. onEvent logs that event and reports it as handled. A
 * "pay_result" extra in onActivityResult produces a toast and rebuilds the view on success.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.fragment.RoadMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;

import app.log.LogUtils;

import app.event.EventCenter;
import app.event.EventListener;

import foundation.base.activity.BaseActivity;

/**
 * 我的月卡
 */
public class MyMonthCardTempActivity extends BaseActivity implements EventListener {

    /**
     * The three clickable type tabs. Each LinearLayout holds the matching text view below it, and
     * clicks are taken on the container, not on the text.
     */
    public LinearLayout leftContainer, middleContainer, rightContainer;
    public TextView leftText, middleText, rightText;
    public TextView inUseTab, expiredTab;// 卡状态切换选项卡
    public ImageView inUseIcon, expiredIcon;// 卡状态切换选项卡的指示图标

    /**
     * Read only by refreshTabs; only 1, 2 and 3 match a branch.
     */
    public int selectedTab = 1;// 1：共享，2：道路，3：停车场
    /**
     * Only 1 and 2 match a branch, so any other value leaves the fragment unchanged.
     */
    public int selectedStatus = 1;// 1：我的月卡，2：过期卡

    @Override
    public View createContentView() {
        View v = inflateLayout(R.layout.activity_mymonthcardtemp);
        leftContainer = (LinearLayout) v.findViewById(R.id.llLeft);
        leftText = (TextView) v.findViewById(R.id.tvLeft);
        middleContainer = (LinearLayout) v.findViewById(R.id.llMiddle);
        middleText = (TextView) v.findViewById(R.id.tvMiddle);
        rightContainer = (LinearLayout) v.findViewById(R.id.llRight);
        rightText = (TextView) v.findViewById(R.id.tvRight);
        inUseTab = (TextView) v.findViewById(R.id.rbInUse);
        inUseIcon = (ImageView) v.findViewById(R.id.ivInUse);
        expiredTab = (TextView) v.findViewById(R.id.rbExpired);
        expiredIcon = (ImageView) v.findViewById(R.id.ivExpired);
        return v;
    }

    /**
     * Gives only the selected container its press drawable and sets the other two to the
     * color_00000000 resource. Selected text gets color_ffffffff and the rest get color_ff1d1e21.
     * The status icons and fragment follow selectedStatus. Worked example: selectedTab 2 and
     * selectedStatus 1 style the middle tab and load RoadMonthlyCardTempFragment.newInstance("2").
     * The park tab uses "1" for in use and "0" for expired, and the shared tab uses "1" and "2".
     */
    public final void refreshTabs() {
        if (selectedTab == 1) {
            // context.getDrawable accepts both drawable and color resources. A color resource
            // comes back as a plain color drawable, which is how the unselected backgrounds are
            // cleared.
            leftContainer.setBackground(context.getDrawable(R.drawable.bg_month_card_left_press));
            middleContainer.setBackground(context.getDrawable(R.color.color_00000000));
            rightContainer.setBackground(context.getDrawable(R.color.color_00000000));
            leftText.setTextColor(context.getResources().getColor(R.color.color_ffffffff));
            middleText.setTextColor(context.getResources().getColor(R.color.color_ff1d1e21));
            rightText.setTextColor(context.getResources().getColor(R.color.color_ff1d1e21));
            if (selectedStatus == 1) {
                inUseIcon.setVisibility(View.VISIBLE);
                expiredIcon.setVisibility(View.GONE);
                replaceFragment(R.id.content_layout, SharedMonthlyCardTempFragment.newInstance("1"));
            } else if (selectedStatus == 2) {
                inUseIcon.setVisibility(View.GONE);
                expiredIcon.setVisibility(View.VISIBLE);
                replaceFragment(R.id.content_layout, SharedMonthlyCardTempFragment.newInstance("2"));
            }
        } else if (selectedTab == 2) {
            leftContainer.setBackground(context.getDrawable(R.color.color_00000000));
            middleContainer.setBackground(context.getDrawable(R.drawable.bg_month_card_middle_press));
            rightContainer.setBackground(context.getDrawable(R.color.color_00000000));
            leftText.setTextColor(context.getResources().getColor(R.color.color_ff1d1e21));
            middleText.setTextColor(context.getResources().getColor(R.color.color_ffffffff));
            rightText.setTextColor(context.getResources().getColor(R.color.color_ff1d1e21));
            if (selectedStatus == 1) {
                inUseIcon.setVisibility(View.VISIBLE);
                expiredIcon.setVisibility(View.GONE);
                replaceFragment(R.id.content_layout, RoadMonthlyCardTempFragment.newInstance("2"));
            } else if (selectedStatus == 2) {
                inUseIcon.setVisibility(View.GONE);
                expiredIcon.setVisibility(View.VISIBLE);
                replaceFragment(R.id.content_layout, RoadMonthlyCardTempFragment.newInstance("3"));
            }

        } else if (selectedTab == 3) {
            leftContainer.setBackground(context.getDrawable(R.color.color_00000000));
            middleContainer.setBackground(context.getDrawable(R.color.color_00000000));
            rightContainer.setBackground(context.getDrawable(R.drawable.bg_month_card_right_press));
            leftText.setTextColor(context.getResources().getColor(R.color.color_ff1d1e21));
            middleText.setTextColor(context.getResources().getColor(R.color.color_ff1d1e21));
            rightText.setTextColor(context.getResources().getColor(R.color.color_ffffffff));
            if (selectedStatus == 1) {
                inUseIcon.setVisibility(View.VISIBLE);
                expiredIcon.setVisibility(View.GONE);
                replaceFragment(R.id.content_layout, ParkMonthlyCardTempFragment.newInstance("1"));
            } else if (selectedStatus == 2) {
                inUseIcon.setVisibility(View.GONE);
                expiredIcon.setVisibility(View.VISIBLE);
                replaceFragment(R.id.content_layout, ParkMonthlyCardTempFragment.newInstance("0"));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug(TAG, "---onActivityResult---");
        // A finished activity can return no Intent, so the method stops before touching extras.
        if (data == null) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        // The match ignores case. Only "success" calls refreshTabs; "fail" and "cancel" only
        // choose a toast text.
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
        // Type clicks keep selectedStatus and status clicks keep selectedTab, so switching one
        // never resets the other. Ids not listed are ignored.
        switch (id) {
            case R.id.llLeft:
                selectedTab = 1;
                refreshTabs();
                break;
            case R.id.llMiddle:
                selectedTab = 2;
                refreshTabs();
                break;
            case R.id.llRight:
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
        setTitleText("我的月卡");
        setLeftButton();
        leftContainer.setOnClickListener(this);
        middleContainer.setOnClickListener(this);
        rightContainer.setOnClickListener(this);
        inUseTab.setOnClickListener(this);
        expiredTab.setOnClickListener(this);
        // The event key must be the same string here, in removeListener in onDestroy and in the
        // check in onEvent, or registration and removal will not pair up.
        EventCenter.INSTANCE.addListener("share_monthcard_refresh",this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration added in onCreate, so EventCenter does not hold on to this
        // activity after it is destroyed.
        EventCenter.INSTANCE.removeListener("share_monthcard_refresh",this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate rebuilds the fragment on the first display and
        // on every return to this screen, so the cards are reloaded each time.
        refreshTabs();
        LogUtils.debug(TAG, "共享月卡刷新了");
    }

    @Override
    public boolean onEvent(EventListener.EventMessage msg) {
        if (msg.action.equals("share_monthcard_refresh")) {
            LogUtils.debug(TAG, "共享月卡刷新了");
            return true;
        }
        return false;
    }
}
