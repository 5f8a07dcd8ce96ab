/*
 * Reports the outcome of a complaint submission on the feedback fragment and records a
 * finish_feedback event when the server accepts it.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.FeedbackFragment;
import com.lanlatro.epark.pub.nanjing.model.ComplaintSubmitModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;
import app.event.EventCenter;

public class FeedbackSubmitCallback implements ResultCallback<HttpResponse> {
    public final FeedbackFragment fragment;

    public FeedbackSubmitCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        if (fragment.destroyed)
            return;
        if (HttpHelper.isRequestAllowed(response)) {
            ComplaintSubmitModel baseModel = JsonUtils.fromJson(response.body, ComplaintSubmitModel.class);
            // Success needs both code 200 and the exact message "SUCCESS". Any other combination,
            // for example code 200 with a different message, shows the fixed failure text. On
            // success the server's result text is the message that is shown.
            if (baseModel.getCode() == 200 && baseModel.getMessage().equals("SUCCESS")) {
                fragment.logError(baseModel.getResult());
                EventCenter.instance.track("finish_feedback");
            }
            else
                fragment.logError("\u63d0\u4ea4\u5931\u8d25");
        }
    }
}
