/*
 * Reply handler for the privacy-policy link on UserAuthActivity. It opens an HTML page with the
 * parameter name and value that the server returns, using the activity's context.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.UserAuthActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.dialog.Navigator;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

/**
 * Same as UserAuthAgreementCallback, but for the privacy policy link.
 */
public class UserAuthPrivacyPolicyCallback implements ResultCallback<HttpResponse> {
    private final UserAuthActivity activity;

    public UserAuthPrivacyPolicyCallback(UserAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        // A response that arrives after the activity is destroyed is dropped, so no page opens.
        if (activity.isDestroy) return;

        // The body is parsed only when the request is allowed, and data is assumed non-null.
        if (HttpHelper.isRequestAllowed(response)) {
            String receivedJson = response.body;
            // The body is parsed straight into UserModel, and only its data bean is used
            // afterwards.
            UserModel detail = JsonUtils.fromJson(receivedJson, UserModel.class);
            UserModel.DataBean data = detail.getData();

            // The name and value go in that order, followed by an empty string, as in the
            // agreement callback.
            Navigator.openHtmlTag(
                    activity.context, data.getParaname(), data.getParavalue(), "");
        }
    }
}
