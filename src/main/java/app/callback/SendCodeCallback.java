/*
 * Handles the reply to a code request for RegisterActivity. An allowed reply stores securitycodeid
 * as the captcha and shows a notice to retry if nothing arrives within 120 seconds. Any other
 * reply marks the code as sent and relabels the button to "重发".
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.RegisterActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class SendCodeCallback implements ResultCallback<HttpResponse> {

    public final RegisterActivity activity;

    public SendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            // The captcha kept here is what RegisterCompareCallback later passes to compareCode.
            RegisterActivity.setCaptcha(activity, (model.getSecuritycodeid()));
            RegisterActivity.showRegisterNotice(activity, "如果120秒内未收到请重新尝试!");
        } else {
            RegisterActivity.setCodeSent(activity, true);
            RegisterActivity.getPhoneCodeButton(activity).setText("重发");
        }
    }
}
