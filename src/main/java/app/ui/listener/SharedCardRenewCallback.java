/*
 * Handles the server reply after the user confirms renewing a shared monthly card, reaching the
 * fragment through the confirm listener's owner. Success is judged only by whether the first data
 * item's attributes carry a non-empty message. On success the renewal message is shown and the
 * cards are reloaded. A missing message and a refused response both show the same failure message.
 */
package app.ui.listener;

import ui.ToastUtil;

import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseModel3;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;

public class SharedCardRenewCallback implements ResultCallback<HttpResponse> {
    public final SharedCardRenewConfirmListener holder;

    public SharedCardRenewCallback(SharedCardRenewConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse response) {
        // A reply that arrives after the fragment is destroyed is ignored, so no toast or refresh
        // touches a closed screen.
        if (holder.owner.fragment.destroyed) {
            return;
        }
        if (HttpHelper.isRequestAllowed(response)) {
            // Only the first data item's attributes are read; an empty data list leaves them null
            // so the failure toast is shown.
            BaseModel3 model = JsonUtils.fromJson(response.body, BaseModel3.class);
            BaseModel3.DataBean.AttributesBean attributes = model.getData().isEmpty() ? null : model.getData().get(0).getAttributes();
            if (attributes != null && !StringUtils.isNullOrEmpty(attributes.getMessage())) {
                // The reply's own message text is not displayed; only whether it is present
                // counts.
                holder.owner.fragment.logError("续费成功，请在[包月服务-道路]里面购买该包月服务");
                holder.owner.fragment.refreshData();
            } else {
                holder.owner.fragment.logError("继续包月操作失败");
            }
        } else {
            holder.owner.fragment.logError("继续包月操作失败");
        }
    }

}
