/*
 * Shows parking orders and monthly-card orders under two tabs. refreshTabs builds a new
 * OrderListModel for the chosen tab and starts the matching query. It passes a callback that holds
 * this activity: OrderListCallback for parking and OrderListAltCallback for monthly cards. It then
 * restyles the tab texts, icons and index markers. The order list never passes through this class,
 * only through those callbacks. onCreate wires both tabs and makes the first request, and every
 * tab click after that sends a new one.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.OrderListModel;

import app.callback.OrderListAltCallback;
import app.callback.OrderListCallback;

import foundation.base.activity.BaseActivity;

/**
 * 我的停车订单与月卡订单
 */
public class MyOrderActivity extends BaseActivity {

    public LinearLayout carOrderTab, cardOrderTab;
    public ImageView carOrderIcon, cardOrderIcon;// 订单类型选项图标
    public ImageView leftIndexIcon, rightIndexIcon;// 订单类型指示图标
    public TextView carOrderText, cardOrderText;//订单类型字体

    /**
     * Values other than 1 and 2 match no branch in refreshTabs, so nothing is requested or
     * restyled. It starts at 1 so parking orders load first.
     */
    public int selectedTab = 1;// 1:停车订单，2：月卡订单

    @Override
    public View createContentView() {
        View v = inflateLayout(R.layout.activity_myorder);
        carOrderTab = (LinearLayout) v.findViewById(R.id.llCarOrder);// 停车订单选项卡
        carOrderIcon = (ImageView) v.findViewById(R.id.ivCarOrder);
        carOrderText = (TextView) v.findViewById(R.id.tvCarOrder);
        leftIndexIcon = (ImageView) v.findViewById(R.id.ivLeftIndex);
        cardOrderTab = (LinearLayout) v.findViewById(R.id.llCardOrder);// 月卡订单选项卡
        cardOrderIcon = (ImageView) v.findViewById(R.id.ivCardOrder);
        cardOrderText = (TextView) v.findViewById(R.id.tvCardOrder);
        rightIndexIcon = (ImageView) v.findViewById(R.id.ivRightIndex);
        return v;
    }

    /**
     * Runs on every click, including a tap on the tab that is already selected, so each tap sends
     * a fresh query. The query is started before the styling, but its results arrive only through
     * the callback object.
     */
    public final void refreshTabs() {
        if (selectedTab == 1) {
            //请求停车订单列表数据
            new OrderListModel(new OrderListCallback(this))
                    .queryParkingOrder();
            //设置选项卡背景样式以及文本颜色
            carOrderText.setTextColor(context.getResources().getColor(R.color.color_ff3c75ff));
            cardOrderText.setTextColor(context.getResources().getColor(R.color.color_731d1e21));
            // The tab icons are swapped by replacing the ImageView background with a mipmap
            // resource, not by setting an image source.
            carOrderIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_car_order_blue));
            cardOrderIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_card_order_gray));
            //设置索引图标可见性
            leftIndexIcon.setVisibility(View.VISIBLE);
            rightIndexIcon.setVisibility(View.GONE);
        } else if (selectedTab == 2) {
            //请求月卡订单列表数据
            new OrderListModel(new OrderListAltCallback(this))
                    .queryMonthCardOrder();
            //设置选项卡背景样式以及文本颜色
            carOrderText.setTextColor(context.getResources().getColor(R.color.color_731d1e21));
            cardOrderText.setTextColor(context.getResources().getColor(R.color.color_ffff8e13));
            carOrderIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_car_order_gray));
            cardOrderIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_card_order_orange));
            //设置索引图标可见性
            leftIndexIcon.setVisibility(View.GONE);
            rightIndexIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // No default case; clicks from other views are left to super.onClick.
        switch (id) {
            case R.id.llCarOrder://停车订单选项
                selectedTab = 1;
                refreshTabs();
                break;
            case R.id.llCardOrder://月卡订单选项
                selectedTab = 2;
                refreshTabs();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("我的订单");
        setLeftButton();
        carOrderTab.setOnClickListener(this);
        cardOrderTab.setOnClickListener(this);
        // Makes the first request for parking orders, since selectedTab starts at 1, once both tab
        // listeners are set.
        refreshTabs();
    }

}
