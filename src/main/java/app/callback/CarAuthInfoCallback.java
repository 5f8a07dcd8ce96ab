/*
 * Opens an HTML page for CarAuthActivity from an allowed reply. The reply is parsed as a
 * UserModel, and its data bean's paraname and paravalue are passed to Navigator.openHtmlTag with
 * an empty last argument.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.CarAuthActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.dialog.Navigator;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class CarAuthInfoCallback implements ResultCallback<HttpResponse> {

    public final CarAuthActivity activity;

    public CarAuthInfoCallback(CarAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;
        // A reply that is not allowed is ignored and shows no message.
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            UserModel.DataBean dataBean = model.getData();
            // Nothing is shown when the reply carries no data bean.
            if (dataBean == null) return;
            Navigator.openHtmlTag(activity.context, dataBean.getParaname(), dataBean.getParavalue(), "");
        }
    }
}
