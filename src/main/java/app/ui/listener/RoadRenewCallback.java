/*
 * Handles the reply to a "continue monthly card" request made from RenewConfirmClickListener, and
 * reports the result on the road monthly-card screen. The reply is ignored once the fragment is
 * destroyed. Success needs a permitted reply whose first data entry has attributes with a
 * non-empty message. In that case the screen shows a "renewal succeeded" message and reloads its
 * data. Every other outcome shows the "continue monthly card failed" message.
 */
package app.ui.listener;

import ui.ToastUtil;

import com.lanlatro.epark.pub.nanjing.fragment.RoadMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseModel3;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;

/**
 * 继续包月联网回调
 */

public class RoadRenewCallback implements ResultCallback<HttpResponse> {

    public final RenewConfirmClickListener parent;

    public RoadRenewCallback(RenewConfirmClickListener parent){
        this.parent = parent;
    }

    @Override
    public void callback(HttpResponse response) {
        // The fragment is reached as listener, then RoadRenewClickListener, then fragment.
        if (parent.parent.fragment.destroyed){
            return;
        }
        if (HttpHelper.isRequestAllowed(response)){
            // An empty data list leaves the attributes null so the failure toast is shown.
            BaseModel3 model = JsonUtils.fromJson(response.body, BaseModel3.class);
            BaseModel3.DataBean.AttributesBean attributes = model.getData().isEmpty() ? null : model.getData().get(0).getAttributes();
            if (attributes != null && !StringUtils.isNullOrEmpty(attributes.getMessage())){
                parent.parent.fragment.logError("续费成功，请在[包月服务-道路]里面购买该包月服务");
                // The list is reloaded only after a successful renewal.
                parent.parent.fragment.refreshData();
            }else {
                parent.parent.fragment.logError("继续包月操作失败");
            }
        }else {
            parent.parent.fragment.logError("继续包月操作失败");
        }
    }
}
