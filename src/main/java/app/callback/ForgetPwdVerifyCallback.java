/*
 * Second step of the forgot-password flow, run on the reply to the code check. State 1 opens
 * SetPwdActivity, passing the phone under "userPhoneNum", and finishes this page. Any other state
 * toasts the server's message.
 */
package app.callback;

import android.os.Bundle;

import com.lanlatro.epark.pub.nanjing.activity.ForgetPwdActivity;
import com.lanlatro.epark.pub.nanjing.activity.SetPwdActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class ForgetPwdVerifyCallback implements ResultCallback<HttpResponse> {
    private final ForgetPwdStateCallback owner;

    public ForgetPwdVerifyCallback(ForgetPwdStateCallback caller) {
        this.owner = caller;
    }

    @Override
    public void callback(HttpResponse response) {
        // The activity is reached through the owning state callback, so a destroyed page ends the
        // chain here.
        if (owner.activity.isDestroy) return;

        if (HttpHelper.isRequestAllowed(response)) {
            UserModel verifyModel = JsonUtils.fromJson(response.body, UserModel.class);
            if (verifyModel.getState() == 1) { // 校验通过
                Bundle bundle = new Bundle();
                bundle.putString("userPhoneNum", owner.activity.getPhone());
                owner.activity.readyGoAndFinish(SetPwdActivity.class, bundle);
            } else { // 校验失败
                owner.activity.showToast(verifyModel.getMessage());
            }
        }
    }
}
