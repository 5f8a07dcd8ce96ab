package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.HomeFragment;

import e.p.a.b.a.i_2;
import e.p.a.b.f.d_2;

/**
 * 刷新主界面
 */
public class HomeRefreshListener implements d_2 {

    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(i_2 pullRefreshLayout) {
        // Refresh reloads presenter data, ends the pull animation at once as successful, then
        // reloads banners; the animation does not wait for the data.
        fragment.refreshList();
        pullRefreshLayout.a(true);
        fragment.refreshList();
    }
}
