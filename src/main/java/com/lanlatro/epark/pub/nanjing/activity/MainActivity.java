/*
 * Main tabbed screen. onCreate adds three fragments to a MainNavigateTabBar, starts location
 * updates through a MainLocationListener and subscribes to the "reset_login" event. onDestroy
 * undoes the event and location registrations. Tab state is saved and restored through the Bundle.
 * Selecting the "我的" tab changes the status-bar colour, and a "reset_login" event logs the user
 * out and sends them back to LoginActivity.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.HomeFragment;
import com.lanlatro.epark.pub.nanjing.fragment.MineFragment;
import com.lanlatro.epark.pub.nanjing.fragment.NearByFragment;

import app.callback.MainTabSelectListener;
import app.callback.MainLocationListener;
import app.galdelio.map.LocationCallback;
import app.galdelio.map.LocationManager;

import app.event.EventListener;
import app.event.EventCenter;
import app.statusbar.StatusBarUtils;
import app.util2.BackPressHandler;

import foundation.base.activity.BaseActivity;
import foundation.widget.tab.MainNavigateTabBar;

public class MainActivity extends BaseActivity implements MainNavigateTabBar.OnTabSelectListener, EventListener {

    public MainNavigateTabBar tabBar;
    public FrameLayout container;
    public BackPressHandler backHandler;


    @Override
    public View createContentView() {
        View rootView = inflateLayout(R.layout.activity_main);
        container = (FrameLayout) rootView.findViewById(R.id.main_container);
        tabBar = (MainNavigateTabBar) rootView.findViewById(R.id.mainTabBar);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is added before locating starts, so it is in place for the first location
        // result.
        LocationManager.getInstance().addCallback(eventListener);
        LocationManager.getInstance().startLocating();
        // Registered here and removed in onDestroy; onEvent receives the messages.
        EventCenter.instance.register("reset_login", this);
        // Restores the tab bar's saved state from the Bundle before the tabs are added.
        tabBar.onRestoreInstanceState(savedInstanceState);
        tabBar.setFrameLayoutId(R.id.main_container);
        tabBar.setSelectedTabTextColor(getResources().getColor(R.color.color_ff2b7bff));
        tabBar.addTab(new HomeFragment(),
                new MainNavigateTabBar.TabParam(R.mipmap.home_label_home_ic, R.mipmap.home_label_home_ic_selected, "首页"));
        tabBar.addTab(new NearByFragment(),
                new MainNavigateTabBar.TabParam(R.mipmap.home_label_service_ic, R.mipmap.home_label_service_ic_selected, "找车位"));
        tabBar.addTab(new MineFragment(),
                new MainNavigateTabBar.TabParam(R.mipmap.home_label_mine_ic, R.mipmap.home_label_mine_ic_selected, "我的"));
        setSwipeBackEnable(false);
        backHandler = new BackPressHandler(this);
        tabBar.setTabSelectListener(new MainTabSelectListener(this));

    }

    /**
     * Set up with the instance, so it already exists when onCreate passes it to LocationManager.
     */
    public LocationCallback eventListener = new MainLocationListener(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registrations made in onCreate, both the event subscription and the location
        // callback.
        EventCenter.instance.unregister(this);
        LocationManager.getInstance().removeCallback(eventListener);
        LocationManager.getInstance().unregisterCallback(eventListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes to the handler, and its result decides whether the event is consumed.
            return backHandler.handleBackKey(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void onRefresh() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab bar's state into the same Bundle that onCreate later restores it from.
        tabBar.onSaveInstanceState(outState);
    }

    @Override
    public void onTabSelected(MainNavigateTabBar.ViewHolder newTab) {
        // Tabs are told apart by their label. Only "我的", the third tab, gets the #ffb000 status
        // bar; the other tabs get white.
        if(newTab.tag.equals("我的")){
            StatusBarUtils.setColor(this, Color.parseColor("#ffb000"));
        }else{
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"));
        }
    }

    @Override
    public boolean onEvent(EventListener.EventMessage eventMsg) {
        // Returns true only for "reset_login": after a toast it logs out and opens LoginActivity
        // with clear-top, finishing this screen. Any other action returns false.
        if (eventMsg.action.equals("reset_login")) {
            showToast("登录信息失效，重新登录");
            AppContext.getInstance().logout();
            openActivityClearTopAndFinish(LoginActivity.class);
            return true;
        }
        return false;
    }
}
