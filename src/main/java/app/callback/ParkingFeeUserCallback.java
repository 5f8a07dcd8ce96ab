/*
 * Handles a user response for ParkingFeeResultActivity. Once the request is allowed it resets the
 * pay id to an empty string through setPayId, and when state differs from 1 it passes the server
 * message to showResultMessage.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeResultActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class ParkingFeeUserCallback implements ResultCallback<HttpResponse> {
    public final ParkingFeeResultActivity activity;

    public ParkingFeeUserCallback(ParkingFeeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse res) {
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(res)) {
            UserModel model = JsonUtils.fromJson(res.body, UserModel.class);
            // The pay id is reset for every allowed response, whether it succeeded or not.
            ParkingFeeResultActivity.setPayId(activity, "");
            if (model.getState() != 1) {
                ParkingFeeResultActivity.showResultMessage(activity, model.getMessage());
            }
        }
    }
}
