/*
 * Receives the move-car history reply, parses it as SelfHelpMoveCarModel and hands its data list
 * to the activity's onDataReceived. A destroyed activity or a request that is not allowed leaves
 * the list untouched.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.MoveCarHistoryActivity;
import com.lanlatro.epark.pub.nanjing.model.SelfHelpMoveCarModel;
import com.lanlatro.epark.pub.nanjing.model.MoveCarModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;

public class MoveCarHistoryLoadCallback implements ResultCallback<HttpResponse> {
    private final MoveCarHistoryActivity activity;

    public MoveCarHistoryLoadCallback(MoveCarHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;

        if (HttpHelper.isRequestAllowed(response)) {
            // Only the data list is passed on; other fields of the reply, such as its message, are
            // not read here.
            ArrayList<MoveCarModel> data =
                    JsonUtils
                            .fromJson(response.body, SelfHelpMoveCarModel.class)
                            .getData();
            activity.onDataReceived(data);
        }
    }
}
