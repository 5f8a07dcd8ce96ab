/*
 * Pull-to-refresh listener for MyCarListActivity. Each refresh builds a BoundCarListModel with a
 * new BindCarListCallback that holds this loader and the refreshing layout, then requests the
 * bound car list, so the callback can update the activity and end that refresh.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.MyCarListActivity;
import com.lanlatro.epark.pub.nanjing.model.BoundCarListModel;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CarListLoader implements OnRefreshListener {
    public final MyCarListActivity activity;

    public CarListLoader(MyCarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        BoundCarListModel carListModel = new BoundCarListModel(new BindCarListCallback(this, refreshLayout));
        carListModel.getBindedCarnumList(activity.context);
    }
}
