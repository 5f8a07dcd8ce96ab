/*
 * Handles the payment result for the shared monthly card screen. An allowed response clears the
 * fragment's pending order number. A state of 1 then shows success and reloads the cards, while
 * any other state reports that the user cancelled.
 */
package app.ui.listener;

import ui.ToastUtil;

import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

public class PaymentCallback implements ResultCallback<HttpResponse> {
    public final SharedMonthlyCardTempFragment fragment;

    public PaymentCallback(SharedMonthlyCardTempFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel user = JsonUtils.fromJson(response.body, UserModel.class);
            // The order number is cleared before the state is checked, so it is emptied on cancel
            // as well as on success; a refused response leaves it set.
            fragment.orderNo = "";
            if (user.getState() == 1) {
                fragment.logError("支付成功");
                fragment.refreshData();
            } else {
                fragment.logError("用户取消了支付");
            }
        }
    }
}
