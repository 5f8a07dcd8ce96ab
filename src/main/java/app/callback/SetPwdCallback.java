/*
 * Handles a set-password reply. State 1 shows "设置成功" through SetPwdActivity.showMessage and
 * finishes the screen; other states and replies that are not allowed leave the screen open with no
 * message.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.SetPwdActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class SetPwdCallback implements ResultCallback<HttpResponse> {

    public final SetPwdActivity activity;

    public SetPwdCallback(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        // Once the activity is destroyed the reply is dropped.
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            if (model.getState() == 1) {
                SetPwdActivity.showMessage(activity, "设置成功");
                activity.finish();
            }
        }
    }
}
