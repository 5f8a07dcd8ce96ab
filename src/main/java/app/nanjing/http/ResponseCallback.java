/*
 * Handles the OkGo string response for a BaseHttpClient request. It parses the body, extracts the
 * record list and hands it to the client's listener, posting through the client's Handler when one
 * exists. Failures go through the client's logFailure.
 */
package app.nanjing.http;

import android.os.Handler;

import com.lanlatro.epark.pub.nanjing.model.ShareInfoListModel;
import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.util2.JsonUtils;
import app.util2.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCallback extends StringCallback {

    public final BaseHttpClient owner;
    public final String requestTag;

    public ResponseCallback(BaseHttpClient owner, String tag) {
        this.owner = owner;
        requestTag = tag;
    }

    /**
     * Mirrors BaseHttpClient.notifyResult but posts a ServiceCallbackRunnable; both paths end in
     * the synchronized dispatchResult.
     */
    public final void deliverResult(boolean success, Object data, String message) {
        Handler handler = owner.handler;
        if (handler == null) {
            BaseHttpClient.deliverResult(owner, success, data, message);
        } else {
            handler.post(new ServiceCallbackRunnable(this, success, data, message));
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        String body = response.body();
        // A null or empty body returns without notifying the listener at all.
        if (!StringUtils.isNullOrEmpty(body)) {
            try {
                JSONObject object = new JSONObject(body);
                // 200 is passed as the fallback for a missing code, so a body without a code field
                // is handled as a success.
                if (JsonUtils.optInt(object, "code", 200) == 200) {
                    ShareInfoListModel resultModel = JsonUtils.fromJsonObject(object, ShareInfoListModel.class);
                    List<BaseParkModel> result = resultModel.getResult().getRecords();
                    if (result != null) {
                        // On success the data is the records list, and the message slot carries
                        // the request tag.
                        deliverResult(true, result, requestTag);
                    } else {
                        owner.logFailure("请求失败，请稍后在试!", requestTag, "便民服务请求");
                    }
                } else {
                    owner.logFailure("请求失败，请稍后在试!", requestTag, "便民服务请求");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                owner.logFailure("请求失败，请稍后在试!", requestTag, "便民服务请求");
            }
        }
    }
}
