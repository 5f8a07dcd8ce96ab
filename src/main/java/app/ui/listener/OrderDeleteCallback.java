/*
 * Handles the delete-order reply for MyOrderFragment, which it reaches through
 * DeleteOrderConfirmClick and that holder's owner. On state 1 it passes the server message to
 * logError, removes the owner's order model from both the fragment's models list and the adapter's
 * items, and then notifies the adapter. Other states only pass on the message. A destroyed
 * fragment ignores the reply, and a rejected reply changes nothing.
 */
package app.ui.listener;

import ui.ToastUtil;

import com.lanlatro.epark.pub.nanjing.fragment.MyOrderFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

public class OrderDeleteCallback implements ResultCallback<HttpResponse> {

    public final DeleteOrderConfirmClick holder;

    public OrderDeleteCallback(DeleteOrderConfirmClick holder) {
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse response) {

        //如果已销毁，则不再加载
        if (holder.owner.fragment.destroyed) {
            return;
        }

        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            if (model.getState() == 1) {
                holder.owner.fragment.logError(model
                        .getMessage());
                holder.owner.fragment.models.remove(holder.owner.model);
                holder.owner.fragment.adapter.getItems().remove(holder.owner.model); holder.owner.fragment.adapter.notifyDataSetChanged();
            } else {
                holder.owner.fragment.logError(model
                        .getMessage());
            }
        }
    }
}
