/*
 * Handles the sign-in response for MyPointActivity. When the parsed BaseModel1 has code 200, it
 * shows a sign-in success message and then reloads the points. Any other code, or a response
 * HttpHelper rejects, changes nothing on screen.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.MyPointActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

/**
 * 签到回调
 */

public class SignInCallback implements ResultCallback<HttpResponse> {

    public final MyPointActivity activity;

    public SignInCallback(MyPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse result) {
        //避免网络回调时Activity已经销毁
        if (activity.isDestroy) {
            return;
        }

        if (HttpHelper.isRequestAllowed(result)) {
            BaseModel1 returnModel = JsonUtils.fromJson(result.body, BaseModel1.class);
            // Only code 200 counts as success; points are reloaded only after a successful
            // sign-in.
            if (returnModel.getCode() == 200) {
                MyPointActivity.showMessage(activity, "签到成功");
                MyPointActivity.reloadPoints(activity);
            }
        }
    }


}
