/*
 * Handles the reply to a password change. On state 1 it toasts a fixed message asking the user to
 * log in again, logs out through AppContext, opens LoginActivity and finishes. Any other state
 * toasts the server message and leaves the screen open.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.LoginActivity;
import com.lanlatro.epark.pub.nanjing.activity.ModifyPwdActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class ModifyPwdCallback implements ResultCallback<HttpResponse> {

    public final ModifyPwdActivity activity;

    public ModifyPwdCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        // Replies are dropped after destruction, and replies that are not allowed show nothing.
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            if (model.getState() == 1) {
                activity.showToast("密码修改成功,请重新登录");
                AppContext.getInstance().logout();
                activity.openActivity(LoginActivity.class);
                activity.finish();
            } else {
                activity.showToast(model.getMessage());
            }
        }
    }
}
