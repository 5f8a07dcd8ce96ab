/*
 * Loads feedback history for FeedbackHistoryActivity in two steps. An allowed reply is parsed into
 * a list of FeedBackHistoryModel entries. A non-empty list is held by a FeedbackTypeCallback and a
 * type query with argument "1" is sent, so that each entry's type text is filled in before the
 * list is displayed.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.FeedbackHistoryActivity;
import com.lanlatro.epark.pub.nanjing.model.ComplaintHistoryModel;
import com.lanlatro.epark.pub.nanjing.model.FeedbackTypeListModel;
import com.lanlatro.epark.pub.nanjing.model.FeedBackHistoryModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;

public class FeedbackHistoryCallback implements ResultCallback<HttpResponse> {

    public final FeedbackHistoryActivity activity;

    public FeedbackHistoryCallback(FeedbackHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)) {
            ComplaintHistoryModel model = JsonUtils.fromJson(response.body, ComplaintHistoryModel.class);
            ArrayList<FeedBackHistoryModel> result = model.getResult();
            // A null or empty list goes straight to onDataReceived, null included, and no type
            // query is sent.
            if (result == null || result.size() <= 0) {
                activity.onDataReceived(result);
            } else {
                new FeedbackTypeListModel(new FeedbackTypeCallback(this, result)).queryTypeMsg("1");
            }
        }
    }
}
