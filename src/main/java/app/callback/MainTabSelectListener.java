/*
 * Tab-change listener bound to MainActivity. Selecting a tab runs no code here, so tab changes do
 * nothing through this listener.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.MainActivity;

import foundation.widget.tab.MainNavigateTabBar;

public class MainTabSelectListener implements MainNavigateTabBar.OnTabChangeListener {
    public final MainActivity activity;

    public MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(MainNavigateTabBar.Tab tab) {
    }
}
