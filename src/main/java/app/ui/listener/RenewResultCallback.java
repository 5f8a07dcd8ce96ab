/*
 * Handles the renewal reply started by RenewConfirmListener and reports it on the
 * SharedMonthlyCardFragment reached through holder.holder. The reply counts as success only when
 * the first data entry's attributes carry a non-empty message. On success it tells the user to buy
 * the service under the monthly road section and calls refreshData. A rejected reply or any other
 * outcome passes a failure message to logError, and a destroyed fragment ignores the reply.
 */
package app.ui.listener;

import ui.ToastUtil;

import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseModel3;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;

public class RenewResultCallback implements ResultCallback<HttpResponse> {

    public final RenewConfirmListener holder;

    public RenewResultCallback(RenewConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse response) {
        //如果 FGT 已销毁，则不需要再加载数据
        if (holder.holder.fragment.destroyed) {
            return;
        }

        if (HttpHelper.isRequestAllowed(response)) {
            BaseModel3 model = JsonUtils.fromJson(response.body, BaseModel3.class);
            // An empty data list leaves the attributes null so the failure toast is shown.
            BaseModel3.DataBean.AttributesBean attributesBean = model.getData().isEmpty() ? null : model.getData().get(0).getAttributes();
            if (attributesBean != null && !StringUtils.isNullOrEmpty(attributesBean.getMessage())) {
                holder.holder.fragment.logError("续费成功，请在[包月服务-道路]里面购买该包月服务");
                holder.holder.fragment.refreshData();
            } else {
                holder.holder.fragment.logError("继续包月操作失败");
            }
        } else {
            holder.holder.fragment.logError("继续包月操作失败");
        }

    }
}
