/*
 * Handles the reply to the identity-verification submission. Code 200 with message "SUCCESS" shows
 * "认证成功" through showToastError and closes the page. Any other reply shows the server's result
 * text through showToastInfo and keeps the page open.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.UserAuthActivity;
import com.lanlatro.epark.pub.nanjing.model.ComplaintSubmitModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class UserAuthSubmitCallback implements ResultCallback<HttpResponse> {
    private final UserAuthActivity activity;

    public UserAuthSubmitCallback(UserAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;

        // A request that is not allowed shows nothing here, and the page stays open.
        if (HttpHelper.isRequestAllowed(response)) {
            ComplaintSubmitModel resultModel = JsonUtils.fromJson(response.body, ComplaintSubmitModel.class);
            if (resultModel.getCode() == 200 && resultModel.getMessage().equals("SUCCESS")) {
                UserAuthActivity.showToastError(activity, "认证成功");
                activity.finish();
            } else {
                UserAuthActivity.showToastInfo(activity, resultModel.getResult());
            }
        }
    }
}
