/*
 * Handles the reply for the About screen's guide entry. A destroyed activity ends the callback;
 * otherwise an allowed response is parsed into a UserModel, and the data block's paraname and
 * paravalue go to Navigator.openHtmlTag with the activity's context. Keeping the activity lets the
 * callback check isDestroy when the reply comes back, which is after the request was sent.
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
 * Opens an HTML page whose title and content come from a server parameter.
 */
public class AboutGuideCallback implements ResultCallback<HttpResponse> {
    public final AboutActivity activity;

    public AboutGuideCallback(AboutActivity activity){
        this.activity=activity;
    }
    @Override
    public void callback(HttpResponse response) {
        // Skips the work if the activity is already gone.
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)){
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            UserModel.DataBean dataBean = model.getData();
            // paraname and paravalue are passed straight to the HTML screen, with an empty string
            // as the last argument.
            Navigator.openHtmlTag(activity.context,dataBean.getParaname(),dataBean.getParavalue(),"");

        }
    }
}
