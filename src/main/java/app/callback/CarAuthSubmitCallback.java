/*
 * Handles the reply to a vehicle authentication submission. An allowed reply is parsed as
 * VehicleAuthModel; a success shows the activity's submitted dialog, and anything else toasts the
 * server message.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.CarAuthActivity;
import com.lanlatro.epark.pub.nanjing.model.VehicleAuthModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class CarAuthSubmitCallback implements ResultCallback<HttpResponse> {

    public final CarAuthActivity activity;

    public CarAuthSubmitCallback(CarAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)) {
            VehicleAuthModel model = JsonUtils.fromJson(response.body, VehicleAuthModel.class);
            // Success needs both code 200 and message exactly "SUCCESS"; a null message counts
            // as failure.
            if (model.getCode() == 200 && "SUCCESS".equals(model.getMessage())) {
                activity.showSubmittedDialog();
            } else {
                // The message is toasted whatever it holds, including when the code is 200 but the
                // message differs.
                activity.showToast(model.getMessage());
            }
        }
    }
}
