/*
 * Shows the server's message from a move-car request as a toast, whatever it says. Success and
 * failure are not told apart here, and nothing is shown when the request is not allowed or the
 * page is gone.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.MoveCarActivity;
import com.lanlatro.epark.pub.nanjing.model.SelfHelpMoveCarModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class MoveCarMessageCallback implements ResultCallback<HttpResponse> {
    private final MoveCarActivity activity;

    public MoveCarMessageCallback(MoveCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;

        if (HttpHelper.isRequestAllowed(response)) {
            SelfHelpMoveCarModel model = JsonUtils.fromJson(response.body, SelfHelpMoveCarModel.class);
            activity.showToast(model.getMessage());
        }
    }
}
