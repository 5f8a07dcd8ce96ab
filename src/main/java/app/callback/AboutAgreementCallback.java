/*
 * Receives the reply to the About screen's agreement request. When the activity is still alive and
 * HttpHelper allows the response, it parses the body into a UserModel and shows that model's data
 * block as an HTML page through Navigator. The activity is kept by reference so its isDestroy flag
 * and context can be read when the reply arrives.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.AboutActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.dialog.Navigator;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.callback.ResultCallback;

/**
 * Same flow as AboutGuideCallback, but for the About screen's user agreement entry.
 */
public class AboutAgreementCallback implements ResultCallback<HttpResponse> {
    public final AboutActivity activity;

    public AboutAgreementCallback(AboutActivity activity){
        this.activity=activity;
    }
    @Override
    public void callback(HttpResponse response) {
        // The response is ignored after the activity has been destroyed.
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)){
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            UserModel.DataBean dataBean = model.getData();
            // The server parameter's name and value become the HTML page's title and content.
            Navigator.openHtmlTag(activity.context,dataBean.getParaname(),dataBean.getParavalue(),"");

        }
    }
}
