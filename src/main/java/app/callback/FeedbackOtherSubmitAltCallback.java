/*
 * Handles the reply to a feedback submission. Success needs code 200 and a message of exactly
 * "SUCCESS"; the server's result text is then toasted and the page closes. Any other reply shows a
 * fixed failure toast and leaves the page open.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.FeedbackOtherActivity;
import com.lanlatro.epark.pub.nanjing.model.ComplaintSubmitModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class FeedbackOtherSubmitAltCallback implements ResultCallback<HttpResponse> {
    private final FeedbackOtherActivity activity;

    public FeedbackOtherSubmitAltCallback(FeedbackOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;

        // When the request is not allowed, no toast is shown and the page stays open.
        if (HttpHelper.isRequestAllowed(response)) {
            ComplaintSubmitModel model = JsonUtils.fromJson(response.body, ComplaintSubmitModel.class);
            if (model.getCode() == 200 && model.getMessage().equals("SUCCESS")) {
                String result = model.getResult();
                activity.showToast(result);
                activity.finish();
            } else {
                activity.showToast("提交失败");
            }
        }
    }
}
