/*
 * Handles the reply to a nickname change. On state 1, the nickname given to the constructor is
 * written into the stored user info, which goes back to AppContext.login, and also into the
 * preferences' nickname field. A message is toasted in either case, and the screen closes after
 * any allowed reply.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.ModifyNickActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class ModifyNickCallback implements ResultCallback<HttpResponse> {

    public final ModifyNickActivity activity;
    public final String nick;

    public ModifyNickCallback(ModifyNickActivity activity, String nick) {
        this.activity = activity;
        this.nick = nick;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            if (model.getState() == 1) {
                // update the cached user and the stored nickname
                UserModel userModel = AppContext.getInstance().getPrefs().getUserInfo();
                // Concatenating with "" turns a null nick into the text "null" rather than null.
                userModel.setNickname("" + nick);
                AppContext.getInstance().login(userModel);
                AppContext.getInstance().getPrefs().setNickname("" + nick);
                activity.showToast(model.getMessage());
            } else {
                // Failures show getResultmsg, whereas success shows getMessage.
                activity.showToast(model.getResultmsg());
            }
            activity.finish();
        }
    }
}
