/*
 * Handles the reply to a road monthly-card renewal confirmed through TempRoadRenewConfirmListener.
 * It works the same way as RoadRenewCallback, except that the fragment is reached through
 * parent.host. The reply is ignored once the fragment is destroyed. Only a permitted reply whose
 * first data entry has attributes with a non-empty message counts as success; then a "renewal
 * succeeded" message is shown and the data is refreshed. Otherwise the failure message is shown.
 */
package app.ui.listener;

import ui.ToastUtil;

import com.lanlatro.epark.pub.nanjing.fragment.RoadMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseModel3;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;

/**
 * 道路包月续费确认联网回调
 */
public class TempRoadRenewCallback implements ResultCallback<HttpResponse> {

    public final TempRoadRenewConfirmListener parent;

    public TempRoadRenewCallback(TempRoadRenewConfirmListener parent){
        this.parent = parent;
    }

    @Override
    public void callback(HttpResponse response) {
        if (parent.host.fragment.destroyed){
            return;
        }
        if (HttpHelper.isRequestAllowed(response)){
            // An empty data list leaves the attributes null so the failure toast is shown.
            BaseModel3 model = JsonUtils.fromJson(response.body, BaseModel3.class);
            BaseModel3.DataBean.AttributesBean attributes = model.getData().isEmpty() ? null : model.getData().get(0).getAttributes();
            // Both a missing message and an empty message fall through to the failure message.
            if (attributes != null && !StringUtils.isNullOrEmpty(attributes.getMessage())){
                parent.host.fragment.logError("续费成功，请在[包月服务-道路]里面购买该包月服务");
                parent.host.fragment.refreshData();
            }else {
                parent.host.fragment.logError("继续包月操作失败");
            }
        }else {
            parent.host.fragment.logError("继续包月操作失败");
        }
    }
}
