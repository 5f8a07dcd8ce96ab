package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.HomeFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 刷新主界面
 */
public class HomeRefreshListener implements OnRefreshListener {

    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout pullRefreshLayout) {
        // Refresh rebinds the Home modules, which reloads their data and the banners, and ends the
        // pull animation at once as successful; the animation does not wait for the data.
        fragment.refreshList();
        pullRefreshLayout.finishRefresh(true);
    }
}
