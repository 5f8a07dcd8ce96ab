/*
 * Runs when the payment reply arrives. If HttpHelper allows the response, the body is parsed as a
 * UserModel and its state picks the branch. On success the ticket number is put into EventCenter
 * under "pjhm" and the returned URL opens in CEBWebActivity through the adapter's context. On
 * failure the only visible effect is a toast for the token message.
 */
package app.arrears.ui;

import android.os.Bundle;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.event.EventCenter;
import app.util2.JsonUtils;
import app.util2.StringUtils;
import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import foundation.base.activity.BaseActivity;

/**
 * Handles the reply to the payment request that canton 320120 sends without the pay dialog: stores
 * the bill number and opens the returned bank web page.
 */
public class DirectPayCallback implements ResultCallback<HttpResponse> {

    public final ArrearsAdapter host;

    public DirectPayCallback(ArrearsAdapter host) {
        this.host = host;
    }

    @Override
    public void callback(HttpResponse rsp) {
        if (HttpHelper.isRequestAllowed(rsp)) {
            UserModel userModel = JsonUtils.fromJson(rsp.body, UserModel.class);
            // State 1 means success: the ticket number is stored, and the page opens only if a URL
            // came back.
            if (userModel.getState() == 1){
                EventCenter.instance.put("pjhm", userModel.getPjhm());
                if (!StringUtils.isNullOrEmpty(userModel.getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", userModel.getUrl());
                    ((BaseActivity) ArrearsAdapter.getContext(host)).readyGo(CEBWebActivity.class, bundle);
                }
            } else {
                // Only this exact server message produces a toast; other failures stay silent, and
                // a null message is skipped.
                if(userModel.getMessage() != null && userModel.getMessage().contains("非法访问:令牌v信息错误")){
                    ToastUtil.logger.show("登录凭证已失效，请重新登录");
                }
            }
        }
    }
}
