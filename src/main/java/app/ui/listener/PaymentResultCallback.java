/*
 * Handles the payment result reply for ParkMonthlyCardTempFragment. Any allowed reply clears the
 * fragment's tn. State 1 then passes "payment succeeded" to logError and calls refreshData, and
 * any other state passes "user cancelled payment". A rejected reply leaves tn untouched.
 */
package app.ui.listener;

import ui.ToastUtil;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

public class PaymentResultCallback implements ResultCallback<HttpResponse> {

    public final ParkMonthlyCardTempFragment fragment;

    public PaymentResultCallback(ParkMonthlyCardTempFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            fragment.tn = "";
            if (model.getState() == 1) {
                fragment.logError("支付成功");
                fragment.refreshData();
            } else {
                fragment.logError("用户取消了支付");
            }
        }
    }
}
