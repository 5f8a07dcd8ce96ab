/*
 * Processes the login response for LoginActivity. State 1 stores the entered phone and password
 * and the returned user details on AppContext, then chains a BaseModel10 custId request whose
 * result LoginCustIdCallback handles to reach MainActivity. Any other state only shows the server
 * message.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.LoginActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.BaseModel10;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import com.lanlatro.epark.pub.nanjing.tool.NanJingSignUtils;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

/**
 * 登录请求的回调
 */
public class LoginResultCallback implements ResultCallback<HttpResponse> {
    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse res) {
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(res)) {
            UserModel model = JsonUtils.fromJson(res.body, UserModel.class);
            // For example, a state of 0 goes to the default branch: a toast is shown and
            // AppContext is left untouched.
            switch (model.getState()) {
                case 1:
                    //保存账号和密码
                    AppContext.getInstance().setCarId(activity.getPhone());
                    AppContext.getInstance().setSessionId(activity.getPassword());
                    AppContext.getInstance().saveCredentials(model.getNickname(), model.getUserPhoneNum());
                    //保存登录后的信息
                    AppContext.getInstance().login(model);
                    AppContext.getInstance().getPrefs().setNickname(model.getNickname());
                    AppContext.getInstance().setPhone(model.getV());
                    AppContext.getInstance().setRealName(model.getU());

                    //获取custId
                    new BaseModel10(new LoginCustIdCallback(this))
                            .getCustId(activity.context, activity.getPhone(), NanJingSignUtils.MD5(activity.getPassword()), model.getMebId());
                    break;
                default:
                    activity.showToast(model.getMessage());
                    break;
            }
        }

    }

}
