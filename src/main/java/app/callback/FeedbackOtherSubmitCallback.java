/*
 * Handles the reply to a feedback submission. Code 200 with message "SUCCESS" toasts the server's
 * result text and finishes the activity. Any other allowed reply shows a fixed failure toast and
 * keeps the form on screen.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.FeedbackOtherActivity;
import com.lanlatro.epark.pub.nanjing.model.ComplaintSubmitModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class FeedbackOtherSubmitCallback implements ResultCallback<HttpResponse> {
    private final FeedbackOtherActivity activity;

    public FeedbackOtherSubmitCallback(FeedbackOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;

        // A reply that is not allowed falls through silently, with no toast and no page change.
        if (HttpHelper.isRequestAllowed(response)) {
            ComplaintSubmitModel model = JsonUtils.fromJson(response.body, ComplaintSubmitModel.class);
            if (model.getCode() == 200 && model.getMessage().equals("SUCCESS")) { // 提交成功
                String result = model.getResult();
                activity.showToast(result);
                activity.finish();
            } else { // 提交失败
                activity.showToast("提交失败");
            }
        }
    }
}
