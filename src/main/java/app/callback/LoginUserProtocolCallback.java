/*
 * Opens the user-protocol HTML page for the login screen once the server returns it. The activity
 * is reached through the AgreementSpan that started the request.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.LoginActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.dialog.Navigator;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class LoginUserProtocolCallback implements ResultCallback<HttpResponse> {
    public final AgreementSpan parent;

    public LoginUserProtocolCallback(AgreementSpan parent) {
        this.parent = parent;
    }

    @Override
    public void callback(HttpResponse res) {
        // Nothing opens if the login activity was destroyed while the request ran.
        if (parent.activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(res)) {
            UserModel model = JsonUtils.fromJson(res.body, UserModel.class);
            UserModel.DataBean data = model.getData();
            // Paraname and paravalue are passed in that order, with an empty last argument.
            Navigator.openHtmlTag(parent.activity.context, data.getParaname(), data.getParavalue(), "");
        }
    }
}
