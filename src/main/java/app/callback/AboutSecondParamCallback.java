package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.AboutActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.dialog.Navigator;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.callback.ResultCallback;

/**
 * Same flow as the first parameter callback, but for the second About entry.
 */
public class AboutSecondParamCallback implements ResultCallback<HttpResponse> {
    public final AboutActivity activity;

    public AboutSecondParamCallback(AboutActivity activity){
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
