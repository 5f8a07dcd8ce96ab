package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyMonthCardActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

/**
 * 支付回调
 */

public class HtmlPayCallback implements ResultCallback<HttpResponse> {


    public final HtmlTagActivity activity;

    public HtmlPayCallback(HtmlTagActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks the pay result; if state is not 1 it queries the order once more before reporting.
     */
    @Override
    public void callback(HttpResponse result) {
        //避免网络回调时Activity已经销毁
        if (activity.isDestroy) {
            return;
        }
        if (HttpHelper.isRequestAllowed(result)) {
            UserModel userModel = JsonUtils.fromJson(result.body, UserModel.class);
            // The user number is cleared before the state is checked, so it is cleared on both
            // paths; the second query still asks for the same order.
            String orderNo = activity.userNo;
            activity.userNo = "";
            //支付结果成功
            if (userModel.getState() == 1) {
                activity.showToast("支付成功");
                activity.openActivity(MyMonthCardActivity.class);
            } else {
                //再查询一次订单支付状态
                new UserModel(new MonthCardPayCallback(this))
                        .searchOrderState(activity.context, orderNo, "1");
            }
        }
    }
}
