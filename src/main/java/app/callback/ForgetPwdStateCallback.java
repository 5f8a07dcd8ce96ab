/*
 * First step of the forgot-password flow. When the reply's state is 1, it starts a code check
 * through UserModel.compareCode, passing the literal "3", the entered phone, the activity's
 * verifyToken and the entered code. The reply goes to ForgetPwdVerifyCallback.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.ForgetPwdActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class ForgetPwdStateCallback implements ResultCallback<HttpResponse> {
    /**
     * Public so the chained ForgetPwdVerifyCallback can reach the activity through this owner.
     */
    public final ForgetPwdActivity activity;

    public ForgetPwdStateCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;

        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            if (model.getState() == 1) { // 请求成功
                UserModel verifyCodeModel = new UserModel(new ForgetPwdVerifyCallback(this));
                verifyCodeModel.compareCode(
                        activity.context,
                        "3",
                        activity.getPhone(),
                        activity.verifyToken,
                        activity.getPhoneCode()
                );
            }
        }
    }
}
