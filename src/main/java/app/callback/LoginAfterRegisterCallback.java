/*
 * Third step of registration: it handles the reply to the registerMeb request started by
 * RegisterStepCallback. State 1 and state 0 each start appLogin with the phone number and the MD5
 * of the password. State 1 is handled by RegisterResultCallback and state 0 by
 * RegisterSubmitCallback, each with a different context from RegisterActivity. Any other state
 * shows the server message as a register error.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.RegisterActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import com.lanlatro.epark.pub.nanjing.tool.NanJingSignUtils;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class LoginAfterRegisterCallback implements ResultCallback<HttpResponse> {

    public final RegisterStepCallback owner;

    public LoginAfterRegisterCallback(RegisterStepCallback owner) {
        this.owner = owner;
    }

    //注册-用户登录
    @Override
    public void callback(HttpResponse response) {
        // The activity is reached through two owner links: this callback's owner is
        // RegisterStepCallback, whose owner is the RegisterCompareCallback that holds the
        // activity.
        if (owner.owner.activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            if (model.getState() == 1) {
                new UserModel(new RegisterResultCallback(this)).appLogin(RegisterActivity.getPhoneNumber(owner.owner.activity), NanJingSignUtils.MD5(RegisterActivity.getPassword(owner.owner.activity)), RegisterActivity.getRegisterBaseContext(owner.owner.activity));
            } else if (model.getState() == 0) {
                new UserModel(new RegisterSubmitCallback(this)).appLogin(RegisterActivity.getPhoneNumber(owner.owner.activity), NanJingSignUtils.MD5(RegisterActivity.getPassword(owner.owner.activity)), RegisterActivity.getRegisterScreenContext(owner.owner.activity));
            } else {
                RegisterActivity.showRegisterError(owner.owner.activity, model.getMessage());
            }
        }
    }
}
