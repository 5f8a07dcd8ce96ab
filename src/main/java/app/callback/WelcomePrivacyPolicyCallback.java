/*
 * Reply handler for the privacy-policy link on the welcome screen. It reaches the activity through
 * the WelcomePrivacyPolicySpan that started the request, and opens an HTML page from the returned
 * data.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.dialog.Navigator;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

/**
 * Opens the privacy policy page named in the agreement address reply.
 */
public class WelcomePrivacyPolicyCallback implements ResultCallback<HttpResponse> {
    public final WelcomePrivacyPolicySpan holder;

    public WelcomePrivacyPolicyCallback(WelcomePrivacyPolicySpan holder) {
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse response) {
        // The check goes through holder.activity, so a reply that arrives after the welcome screen
        // is destroyed opens nothing.
        if (holder.activity.isDestroy)
            return;

        if (HttpHelper.isRequestAllowed(response)) {
            // Parsing and getData are chained, so only the data bean is kept and the rest of the
            // reply is not read.
            UserModel.DataBean bean = JsonUtils.fromJson(response.body, UserModel.class).getData();
            // The parameter name is used as the title and its value as the content.
            Navigator.openHtmlTag(holder.activity.context, bean.getParaname(), bean.getParavalue(), "");
        }
    }
}
