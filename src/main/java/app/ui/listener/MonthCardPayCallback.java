/*
 * Handles the month card order reply and starts payment for the order id it returns. On state 1,
 * openPaymentForMonth receives the fragment's activity and pay type, the card's plate and payway,
 * the new order id and the listener's payTarget. The two calls differ only in their callback:
 * PayOrderCallback for payway "2" and PayLaunchCallback for every other payway. Any other state
 * passes a "temporarily unable to renew" message to the fragment's logError.
 */
package app.ui.listener;

import ui.ToastUtil;

import android.app.Activity;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.OpenPaymentModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;

public class MonthCardPayCallback implements ResultCallback<HttpResponse> {

    public final MonthCardDetailClickListener holder;

    public MonthCardPayCallback(MonthCardDetailClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse response) {

        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            if (model.getState() == 1) {
                // An empty payway fails the first test and takes the PayLaunchCallback branch.
                if (StringUtils.isNotEmpty(holder.model.getPayway())
                        && holder.model.getPayway().equals("2")) {
                    new OpenPaymentModel(new PayOrderCallback(this)).openPaymentForMonth(
                            holder.fragment.activity,
                            holder.fragment.payType+"", holder.model
                                    .getCarPlate(), model.getOrderid(), holder.payTarget,
                            holder.model.getPayway());
                } else {
                    new OpenPaymentModel(new PayLaunchCallback(this)).openPaymentForMonth(
                            holder.fragment.activity,
                            holder.fragment.payType+"", holder.model
                                    .getCarPlate(), model.getOrderid(), holder.payTarget,
                            holder.model.getPayway());
                }

            } else {
                holder.fragment.logError("暂时无法续费");
            }
        }
    }
}
