/*
 * Handles the reply to a verification-code request on the forgot-password screen. On an accepted
 * reply, the security code id from the UserModel body is stored in the activity's verifyToken and
 * a toast is shown. On a rejected reply, the activity's state flag is set to true and the code
 * button's text is replaced.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.ForgetPwdActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class ForgetPwdSendCodeCallback implements ResultCallback<HttpResponse> {
    public final ForgetPwdActivity activity;

    public ForgetPwdSendCodeCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy)
            return;

        // 请求验证码成功
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            activity.verifyToken = model.getSecuritycodeid();

            activity.showToast("\u5982\u679c120\u79d2\u5185\u672a\u6536\u5230\u8bf7\u91cd\u65b0\u5c1d\u8bd5!");
        } else {    // 请求验证码失败
            activity.state = true;
            activity.getPhoneCode.setText("\u91cd\u53d1");
        }
    }
}
