/*
 * Handles a reply for LogoffErrorActivity. State 1 toasts the server message, logs out through
 * AppContext, opens LoginActivity and finishes the screen; any other state only toasts the
 * message.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.LoginActivity;
import com.lanlatro.epark.pub.nanjing.activity.LogoffErrorActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class LogoffErrorCallback implements ResultCallback<HttpResponse> {

    public final LogoffErrorActivity activity;

    public LogoffErrorCallback(LogoffErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        // A destroyed activity drops the reply, so neither the logout nor the navigation happens.
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            if (model.getState() == 1) {
                activity.showToast(model.getMessage());
                AppContext.getInstance().logout();
                activity.openActivity(LoginActivity.class);
                activity.finish();
            } else {
                activity.showToast(model.getMessage());
            }
        }
    }
}
