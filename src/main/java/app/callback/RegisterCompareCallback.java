/*
 * First link of the registration chain. When the reply's state is 1, it calls compareCode with
 * type "1" and the phone number, captcha and phone code from RegisterActivity. The reply goes to a
 * RegisterStepCallback that holds this object as its owner.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.RegisterActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class RegisterCompareCallback implements ResultCallback<HttpResponse> {

    public final RegisterActivity activity;

    public RegisterCompareCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            // Any other state, or a reply that is not allowed, ends the chain with no message.
            if (model.getState() == 1) {
                new UserModel(new RegisterStepCallback(this)).compareCode(RegisterActivity.getRegisterPageContext(activity), "1", RegisterActivity.getPhoneNumber(activity), RegisterActivity.getCaptcha(activity), RegisterActivity.getPhoneCode(activity));
            }
        }
    }

}
