/*
 * Handles the second order-state query that HtmlPayCallback sends when its first query did not
 * report state 1. State 1 brings a success toast and opens MyMonthCardActivity; any other state
 * shows a toast that the user cancelled payment.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyMonthCardActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

/**
 * 购买月卡回调
 */

public class MonthCardPayCallback implements ResultCallback<HttpResponse> {

    /**
     * Callback that sent this query; the activity is reached through it.
     */
    public final HtmlPayCallback parent;

    public MonthCardPayCallback(HtmlPayCallback parent) {
        this.parent = parent;
    }

    @Override
    public void callback(HttpResponse result) {
        //避免网络回调时Activity已经销毁
        if (parent.activity.isDestroy) {
            return;
        }

        if (HttpHelper.isRequestAllowed(result)) {
            UserModel userModel = JsonUtils.fromJson(result.body, UserModel.class);
            // Cleared before the state check, so the order number is dropped whichever way this
            // final check ends.
            parent.activity.userNo = "";
            //支付结果成功
            if (userModel.getState() == 1) {
                parent.activity.showToast("支付成功");
                parent.activity.openActivity(MyMonthCardActivity.class);
            } else {
                parent.activity.showToast("用户取消了支付");
            }
        }
    }
}
