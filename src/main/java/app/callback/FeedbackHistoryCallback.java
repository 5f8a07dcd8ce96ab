package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.FeedbackHistoryActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseModel13;
import com.lanlatro.epark.pub.nanjing.model.BaseModel28;
import com.lanlatro.epark.pub.nanjing.model.FeedBackHistoryModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;

/**
 * First step of loading feedback history.
 */
public class FeedbackHistoryCallback implements ResultCallback<HttpResponse> {

    public final FeedbackHistoryActivity activity;

    public FeedbackHistoryCallback(FeedbackHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)) {
            BaseModel13 model = JsonUtils.fromJson(response.body, BaseModel13.class);
            ArrayList<FeedBackHistoryModel> result = model.getResult();
            // An empty or null result is delivered at once, and null is passed through unchanged.
            if (result == null || result.size() <= 0) {
                activity.onDataReceived(result);
            } else {
                // Type names need a second query; the list is delivered from the type callback.
                new BaseModel28(new FeedbackTypeCallback(this, result)).queryTypeMsg("1");
            }
        }
    }
}
