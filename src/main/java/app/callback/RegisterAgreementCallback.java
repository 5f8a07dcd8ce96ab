/*
 * Opens the agreement HTML page from the register screen, using the parameter name and value that
 * the server returns.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.RegisterActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.dialog.Navigator;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class RegisterAgreementCallback implements ResultCallback<HttpResponse> {
    public final RegisterActivity activity;

    public RegisterAgreementCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse res) {
        // Once the activity is destroyed, nothing is opened, since the context would belong to a
        // closed screen.
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(res)) {
            UserModel model = JsonUtils.fromJson(res.body, UserModel.class);
            UserModel.DataBean data = model.getData();
            // The context comes from RegisterActivity.getRegisterContext, not from a field. The
            // privacy callback uses getRegisterHostContext instead.
            Navigator.openHtmlTag(RegisterActivity.getRegisterContext(activity), data.getParaname(), data.getParavalue(), "");
        }
    }
}
