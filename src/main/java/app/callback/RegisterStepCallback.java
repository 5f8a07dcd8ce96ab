/*
 * Second link of the registration chain. On state 1 it calls registerMeb with the phone number and
 * the MD5 of the password. It passes itself as the owner of LoginAfterRegisterCallback, so the
 * next step reaches the activity through owner.activity.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.RegisterActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import com.lanlatro.epark.pub.nanjing.tool.NanJingSignUtils;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class RegisterStepCallback implements ResultCallback<HttpResponse> {

    public final RegisterCompareCallback owner;

    public RegisterStepCallback(RegisterCompareCallback owner) {
        this.owner = owner;
    }

    @Override
    public void callback(HttpResponse response) {
        if (owner.activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            // Only state 1 continues, and any other state stops the chain without feedback.
            if (model.getState() == 1) {
                new UserModel(new LoginAfterRegisterCallback(this)).registerMeb(RegisterActivity.getPhoneNumber(owner.activity), NanJingSignUtils.MD5(RegisterActivity.getPassword(owner.activity)), RegisterActivity.getRegisterViewContext(owner.activity));
            }
        }
    }
}
