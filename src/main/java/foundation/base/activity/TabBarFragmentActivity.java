/*
 * Base screen that stacks switchable fragments above an optional bottom tab bar supplied by the
 * subclass. createRootView builds a relative layout that holds the content container and, if one
 * is created, the bar, and registers the activity as the bar's click listener. Selection flows
 * through selectTab, which switches the fragment and then reports the change.
 */
package foundation.base.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import foundation.base.TabBar;

public abstract class TabBarFragmentActivity extends BaseFragmentActivity implements TabBar.OnTabBarClickListener {
    /**
     * Fixed view id that the content layout's ABOVE rule points to. It must differ from
     * contentViewId, or the rule would refer to the wrong view.
     */
    public int tabBarId = 102;
    public TabBar tabBar;

    /**
     * 点击选择tab的时候
     */
    public abstract void onTabChanged(int currentIndex);

    /**
     * isClick only controls whether onTabChanged fires. The switch itself always goes to the
     * parent's selectFragment, because this class overrides selectFragment to call back into here.
     */
    public void selectTab(int position, boolean isClick) {
        super.selectFragment(position);
        if (isClick) {
            onTabChanged(position);
        }
    }


    public abstract TabBar createTabBar();

    @Override
    public View createRootView() {
        RelativeLayout rootLayout = new RelativeLayout(this);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        contentLayout = new RelativeLayout(this);
        // Without a tab bar, these weight-based params stay in place. With a bar, they are
        // replaced below so the content ends above the bar instead of running underneath it.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        contentLayout.setId(contentViewId);
        rootLayout.addView(contentLayout);
        tabBar = createTabBar();
        if (tabBar != null) {
            RelativeLayout.LayoutParams tabBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tabBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tabBar.setLayoutParams(tabBarParams);
            tabBar.setId(tabBarId);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contentParams.addRule(RelativeLayout.ABOVE, tabBarId);
            contentLayout.setLayoutParams(contentParams);
            tabBar.setTabBarClickListener(this);
            rootLayout.addView(tabBar);
        }
        return rootLayout;
    }

    @Override
    public int getContainerId() {
        return contentViewId;
    }


    /**
     * Sends every outside selection through selectTab with isClick true, so callers of
     * selectFragment also trigger onTabChanged.
     */
    @Override
    public void selectFragment(int position) {
        selectTab(position, true);
    }

}
