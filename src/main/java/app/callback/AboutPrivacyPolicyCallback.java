/*
 * Reply handler for the About screen's privacy policy request. It stops if the activity has been
 * destroyed, and otherwise, when HttpHelper allows the response, turns the parsed UserModel's data
 * block into an HTML page through Navigator and the activity's context. The activity is held so
 * that flag and context are still readable when the reply arrives.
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
 * Privacy policy entry of the About screen, handled like the guide and user agreement entries.
 */
public class AboutPrivacyPolicyCallback implements ResultCallback<HttpResponse> {
    public final AboutActivity activity;

    public AboutPrivacyPolicyCallback(AboutActivity activity){
        this.activity=activity;
    }
    @Override
    public void callback(HttpResponse response) {
        // Skips the work after the activity has been destroyed.
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)){
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            UserModel.DataBean dataBean = model.getData();
            // paraname becomes the title and paravalue the content.
            Navigator.openHtmlTag(activity.context,dataBean.getParaname(),dataBean.getParavalue(),"");

        }
    }
}
