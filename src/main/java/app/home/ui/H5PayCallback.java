/*
 * Handles the server reply to a payment-order request made for an arrears record. On success it
 * records the returned pjhm value and, when a payment URL comes back, opens that URL in
 * CEBWebActivity. On failure it shows a toast instead.
 */
package app.home.ui;

import android.os.Bundle;

import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.event.EventCenter;

import foundation.base.activity.BaseActivity;

public class H5PayCallback implements ResultCallback<HttpResponse> {
    public final ArrearRecordViewHolder payHost;

    public H5PayCallback(ArrearRecordViewHolder payHost) { this.payHost = payHost; }

    @Override
    public void callback(HttpResponse response) {
        // Replies rejected by isRequestAllowed are dropped here without any toast.
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            // State 1 means the payment order was created; any other state shows the server's
            // message, or asks for a new login when it reports a bad token.
            if (model.getState() == 1) {
                // pjhm is stored before any navigation, so it is in EventCenter even when no URL
                // is returned.
                EventCenter.INSTANCE.put("pjhm", model.getPjhm(), 1);
                // With a null or empty URL nothing is opened and the user gets no further
                // feedback.
                if (!StringUtils.isNullOrEmpty(model.getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", model.getUrl());
                    ((BaseActivity) ArrearRecordViewHolder.getActivity(payHost))
                            .readyGo(CEBWebActivity.class, bundle);
                }
            } else if (model.getMessage() != null && model.getMessage().contains("非法访问:令牌v信息错误")) {
                ToastUtil.INSTANCE.show("登录凭证已失效，请重新登录");
            } else {
                ToastUtil.INSTANCE.show(model.getMessage());
            }
        }
    }
}
