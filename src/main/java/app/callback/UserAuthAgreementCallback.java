/*
 * Reply handler for the agreement link on UserAuthActivity. An allowed response is parsed as
 * UserModel, and its data's name and value go to Navigator.openHtmlTag with the activity's
 * context.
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
 * Opens an HTML page named by the server's parameter name and value for the user-auth screen.
 */
public class UserAuthAgreementCallback implements ResultCallback<HttpResponse> {
    private final UserAuthActivity activity;

    public UserAuthAgreementCallback(UserAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        // A response after the activity is destroyed is ignored, so no page opens from a closed
        // screen.
        if (activity.isDestroy) return;

        // Only a response accepted by HttpHelper is parsed, and getData is not null-checked, so an
        // accepted body must carry data.
        if (HttpHelper.isRequestAllowed(response)) {
            String receivedJson = response.body;
            // The raw body is kept in receivedJson and parsed straight into UserModel. Only the
            // data's name and value are read from it.
            UserModel detail = JsonUtils.fromJson(receivedJson, UserModel.class);
            UserModel.DataBean data = detail.getData();

            // The last argument is passed as an empty string.
            Navigator.openHtmlTag(
                    activity.context, data.getParaname(), data.getParavalue(), "");
        }
    }
}
