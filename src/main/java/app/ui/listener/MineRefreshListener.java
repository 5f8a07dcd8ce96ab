/*
 * Handles pull-to-refresh on the mine tab. It calls fragment.getData to reload. For a logged-in
 * user it starts the point-total query, passing a PointsQueryCallback that holds this listener and
 * the refresh layout. Otherwise it ends the refresh at once as successful.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.MineFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of the mine tab: reloads the header and, for a logged-in user, the point total,
 * whose callback ends the refresh.
 */
public class MineRefreshListener implements OnRefreshListener {

    public final MineFragment fragment;

    public MineRefreshListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.getData();
        if (AppContext.getInstance().isLoggedIn()) {
            // The refresh indicator stays up until that callback ends it.
            new BaseModel1(new PointsQueryCallback(this, refreshLayout)).getConsumePointAcctTotal();
        } else {
            // No query runs for a logged-out user, so the refresh must be finished here or the
            // indicator would never stop.
            refreshLayout.finishRefresh(true);
        }
    }
}
