/*
 * Handles the server's reply to an agreement-address request. When the welcome screen is still
 * alive and HttpHelper allows the reply, it parses the body and opens the in-app web page with the
 * returned name and value.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.WelcomeActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.dialog.Navigator;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

/**
 * Receives the agreement address and opens it in the in-app web page. The para name is used as the
 * title and the para value as the content.
 */
public class WelcomeUserProtocolCallback implements ResultCallback<HttpResponse> {
    /**
     * The callback reaches the activity's destroyed flag and context only through this span.
     */
    public final ProtocolSpan span;

    public WelcomeUserProtocolCallback(ProtocolSpan span) {
        this.span = span;
    }

    @Override
    public void callback(HttpResponse response) {
        // Skips the reply if the welcome screen has already been destroyed.
        if (span.activity.isDestroy) {
            return;
        }
        // A reply that HttpHelper does not allow is dropped and nothing is shown.
        if (HttpHelper.isRequestAllowed(response)) {
            // The whole body is parsed as a UserModel, and only its data element is read.
            UserModel bean = JsonUtils.fromJson(response.body, UserModel.class);
            // A body without data is skipped.
            UserModel.DataBean data = bean.getData();
            if (data == null) {
                return;
            }
            // The last argument is always passed as an empty string.
            Navigator.openHtmlTag(span.activity.context, data.getParaname(), data.getParavalue(), "");
        }
    }
}
