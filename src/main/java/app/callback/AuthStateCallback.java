/*
 * Handles the reply to a request for the user's verification status on behalf of a
 * UserInfoActivity. When the activity is still alive and HttpHelper accepts the reply, the body is
 * parsed into an AuthStateModel and its result picks the next screen. State 1 opens
 * PersionInfoActivity with the card id and real name as extras, and any other state opens
 * UserAuthActivity.
 */
package app.callback;

import android.os.Bundle;

import com.lanlatro.epark.pub.nanjing.activity.PersionInfoActivity;
import com.lanlatro.epark.pub.nanjing.activity.UserAuthActivity;
import com.lanlatro.epark.pub.nanjing.activity.UserInfoActivity;
import com.lanlatro.epark.pub.nanjing.model.AuthUserModel;
import com.lanlatro.epark.pub.nanjing.model.AuthStateModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;

public class AuthStateCallback implements ResultCallback<HttpResponse> {
    public final UserInfoActivity activity;

    public AuthStateCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        // Replies can arrive after the screen has closed, so nothing is opened once the activity
        // reports itself destroyed.
        if (activity.isDestroy)
            return;

        // 请求用户审核状态成功
        if (HttpHelper.isRequestAllowed(response)) {
            AuthStateModel authStateModel = JsonUtils.fromJson(response.body, AuthStateModel.class);
            AuthUserModel result = authStateModel.getResult();

            // A missing result ends handling without opening any screen.
            if (result == null || StringUtils.isNullOrEmpty(result.getState() + "")) {
                return;
            }

            // 已认证，跳转到个人信息界面
            if (result.getState() == 1) {
                Bundle extras = new Bundle();
                extras.putString("identitynum", result.getCardId());
                extras.putString("realname", result.getRealName());
                activity.readyGo(PersionInfoActivity.class, extras);
            } else {    // 未认证，跳转用户认证界面
                UserInfoActivity.launchActivity(activity, UserAuthActivity.class);
            }
        }
    }
}
