/*
 * Handles the register submit response reached through LoginAfterRegisterCallback. On state 1 it
 * saves the phone and password read from RegisterActivity, together with the returned user
 * details, to AppContext. It then starts a custId request handled by RegisterAutoLoginAltCallback.
 * Other states fall through the switch with no action and no message.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.RegisterActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.BaseModel10;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import com.lanlatro.epark.pub.nanjing.tool.NanJingSignUtils;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class RegisterSubmitCallback implements ResultCallback<HttpResponse> {
    public final LoginAfterRegisterCallback parent;

    public RegisterSubmitCallback(LoginAfterRegisterCallback parent) {
        this.parent = parent;
    }

    @Override
    public void callback(HttpResponse res) {
        if (parent.owner.owner.activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(res)) {
            UserModel model = JsonUtils.fromJson(res.body, UserModel.class);
            // With only case 1 present, a state of 0, for example, changes nothing and shows
            // nothing.
            switch (model.getState()) {
                case 1:
                    //保存账号和密码
                    AppContext.getInstance().setCarId(RegisterActivity.getPhoneNumber(parent.owner.owner.activity));
                    AppContext.getInstance().setSessionId(RegisterActivity.getPassword(parent.owner.owner.activity));
                    AppContext.getInstance().saveCredentials(model.getNickname(), model.getUserPhoneNum());
                    //保存登录后的信息
                    AppContext.getInstance().login(model);
                    AppContext.getInstance().getPrefs().setNickname(model.getNickname());
                    AppContext.getInstance().setPhone(model.getV());
                    AppContext.getInstance().setRealName(model.getU());

                    //获取custId
                    new BaseModel10(new RegisterAutoLoginAltCallback(this))
                            .getCustId(RegisterActivity.getRegisterViewContext(parent.owner.owner.activity), RegisterActivity.getPhoneNumber(parent.owner.owner.activity), NanJingSignUtils.MD5(RegisterActivity.getPassword(parent.owner.owner.activity)), model.getMebId());
                    break;
            }
        }

    }
}
