/*
 * Sets the verification badge on the user-info page from the auth-state reply. State 1 shows the
 * verified icon and stores the real name as the app user name. Any other state, or a request that
 * is not allowed, shows the unverified icon.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.UserInfoActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.AuthUserModel;
import com.lanlatro.epark.pub.nanjing.model.AuthStateModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;

public class UserInfoAuthCallback implements ResultCallback<HttpResponse> {
    private final UserInfoActivity activity;

    public UserInfoAuthCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;

        if (HttpHelper.isRequestAllowed(response)) {
            AuthStateModel authStateModel = JsonUtils.fromJson(response.body, AuthStateModel.class);
            AuthUserModel userModel = authStateModel.getResult();
            // A missing result object leaves the badge as it was; only a present user model
            // changes it.
            if (userModel != null && !StringUtils.isNullOrEmpty(userModel.getState() + "")) {
                if (userModel.getState() == 1) {
                    activity.ivUserInfoVerify.setBackground(
                            activity.context.getDrawable(R.mipmap.auth));
                    // The name is set only on the verified branch, so otherwise the shared
                    // AppContext keeps its previous value.
                    AppContext.getInstance().setUserName(userModel.getRealName()); // 认证完成后, 设置用户名
                } else {
                    activity.ivUserInfoVerify.setBackground(
                            activity.context.getDrawable(R.mipmap.auth_not));
                }
            }
        } else {
            activity.ivUserInfoVerify.setBackground(
                    activity.context.getDrawable(R.mipmap.auth_not));
        }
    }
}
