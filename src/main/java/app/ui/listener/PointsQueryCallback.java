/*
 * Shows the result of a points query on the "Mine" screen and ends the pull-to-refresh that
 * started it. The reply is ignored once the fragment is destroyed; otherwise progress is closed
 * first. A permitted reply ends the refresh as successful and shows the parsed point balance. Any
 * other reply ends the refresh as failed and shows "0".
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.MineFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;
import app.util2.StringUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.callback.ResultCallback;

/**
 *我的个人中心：回调积分查询结果
 */

public class PointsQueryCallback implements ResultCallback<HttpResponse> {

    public final MineRefreshListener parent;
    /**
     * The layout whose pull animation this callback must finish, since the refresh does not end
     * until finishRefresh is called.
     */
    public final RefreshLayout refreshLayout;

    public PointsQueryCallback(MineRefreshListener parent,RefreshLayout refreshLayout){
        this.parent = parent;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void callback(HttpResponse response) {
        if (parent.fragment.destroyed){
            return;
        }
        parent.fragment.cancelProgress();
        if (HttpHelper.isRequestAllowed(response)){
            refreshLayout.finishRefresh(true);
            // The balance comes from the result bean inside the parsed BaseModel1.
            BaseModel1.ResultBean result = JsonUtils.fromJson(response.body,BaseModel1.class).getResult();
            if (!StringUtils.isNullOrEmpty(result.getPointAcct() + "")){
                parent.fragment.tvJf.setText(result.getPointAcct() + "");
            }else {
                parent.fragment.tvJf.setText("0");
            }
        }else {
            // A failed query shows a zero balance rather than leaving an older value on screen.
            refreshLayout.finishRefresh(false);
            parent.fragment.tvJf.setText("0");
        }
    }
}
