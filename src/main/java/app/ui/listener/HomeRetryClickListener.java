/*
 * Retry click handler for the home screen. It reloads the list only when home modules are already
 * present and the adapter exists; otherwise the click does nothing.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.HomeFragment;

import app.util2.CollectionUtils;

/**
 *
 * 首页：实现监听事件：
 */

public class HomeRetryClickListener implements View.OnClickListener{

    public final HomeFragment fragment;

    public HomeRetryClickListener(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!CollectionUtils.isEmpty(fragment.homeModels)
                && fragment.adapter != null) {
            // 重新获取首页数据
            fragment.refreshList();
        }
    }
}
