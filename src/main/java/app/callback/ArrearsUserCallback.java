/*
 * Handles a user response for ArrearsActivity1. When the request is allowed it clears the
 * activity's carNo, and for any state other than 1 it shows the server message as a toast.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.ArrearsActivity1;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class ArrearsUserCallback implements ResultCallback<HttpResponse> {
    public final ArrearsActivity1 activity;

    public ArrearsUserCallback(ArrearsActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse res) {
        if (HttpHelper.isRequestAllowed(res)) {
            UserModel model = JsonUtils.fromJson(res.body, UserModel.class);
            // carNo is cleared for every allowed response, including when state is 1.
            activity.carNo = "";
            if (model.getState() != 1) {
                activity.showToast(model.getMessage());
            }
        }
    }
}
