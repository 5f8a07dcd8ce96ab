/*
 * Opens an HTML page from an allowed reply for CarAuthActivity. The body is parsed into a
 * UserModel, and its data bean's paraname and paravalue go to Navigator.openHtmlTag with an empty
 * last argument.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.CarAuthActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.dialog.Navigator;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

/**
 * Same as WelcomeUserProtocolCallback but without its check for a missing data bean.
 */
public class CarAuthCallback implements ResultCallback<HttpResponse> {

    public final CarAuthActivity activity;

    public CarAuthCallback(CarAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        // Once the activity is destroyed nothing runs, so no page opens from a closed screen.
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            UserModel.DataBean dataBean = model.getData();
            Navigator.openHtmlTag(activity.context, dataBean.getParaname(), dataBean.getParavalue(), "");
        }
    }
}
