/*
 * Click handler bound to one tab index. It reads the indicator's tabClickCallback at click time,
 * so a callback set after this listener is created still receives the index.
 */
package app.tabs;

import android.view.View;

import foundation.widget.tabpagerindictor.TabPageIndicator;

public class TabIndicatorClickListener implements View.OnClickListener {

    public final TabPageIndicator indicator;
    public final int index;

    public TabIndicatorClickListener(TabPageIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        TabPageIndicator.TabClickCallback callback = indicator.tabClickCallback;
        if (callback != null) {
            callback.onTabClick(index);
        }
    }

}
