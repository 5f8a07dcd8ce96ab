/*
 * Handles the reply to a car-binding request for BindCarActivity. An allowed request shows a
 * success toast and closes the screen, and any other reply toasts that the plate is already bound.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.BindCarActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseModel10;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class BindCarCallback implements ResultCallback<HttpResponse> {

    public final BindCarActivity activity;

    public BindCarCallback(BindCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        // A destroyed activity drops the reply, so neither a toast nor finish runs on a closed
        // screen.
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(response)) {
            // The body is parsed but not read; success rests only on the request being allowed.
            JsonUtils.fromJson(response.body, BaseModel10.class);
            activity.showToast("绑定成功");
            activity.finish();
        } else {
            activity.showToast("车牌已被绑定");
        }
    }
}
