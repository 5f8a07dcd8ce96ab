/*
 * Adapts network callbacks for a single RestApi. Each success body is parsed as JSON, a status
 * code and message are derived and stored on the api, and then the parsed object goes to
 * api.onResponse. Network errors and bodies that are not valid JSON both go to api.handleError.
 * System-data responses are read from a "state" field and all others from a "code" field, and some
 * statuses broadcast "reset_login" through EventCenter.
 */
package app.http.response;

import ui.ToastUtil;
import app.event.EventCenter;
import app.log.LogUtils;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import com.lanlatro.epark.pub.nanjing.api.RestApi;

import com.lzy.okgo.model.Response;

import lib.net.request.callback.RequestCallback;

import foundation.enums.RestApiCode;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler extends RequestCallback {

    public final RestApi api;

    public ResponseHandler(RestApi api) {
        this.api = api;
    }


    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        if (api.url.contains(ApiUrls.bindCarnumPath)) {
            ToastUtil.INSTANCE.show("车牌已被绑定");
        }
        // The request's own error handling decides between timeout and failure.
        Throwable t = response.getException();
        // A throwable that is not an Exception is wrapped, so handleError always receives an
        // Exception.
        api.handleError(t instanceof Exception ? (Exception) t : new Exception(t));
    }

    @Override
    public void onSuccess(Response<String> response) {
        LogUtils.info("RestAPI", response.body());
        try {
            JSONObject result = new JSONObject(response.body());
            api.logResponse(response.body());
            if (api.url.contains(ApiUrls.getSystemDataUrl())) {
                int state;
                // A missing state defaults to 200, which treats it as success.
                state = JsonUtils.optInt(result, "state", 200);
                String message = JsonUtils.optString(result, "message", "");
                if (StringUtils.isNullOrEmpty(message))
                    message = JsonUtils.optString(result, "resultmsg", "");
                api.message = message;
                // Only state 0 with this exact token message keeps its value. Every other state
                // becomes 200, so state 500 yields code 200.
                if (state == 0 && message.contains("非法访问:令牌v信息错误")) {
                    EventCenter.events.send("reset_login");
                } else
                    state = 200;
                api.code = RestApiCode.createCode(state);
            } else {
                int code = JsonUtils.optInt(result, "code", 200);
                // A 401 replaces the message and asks for a new login, and a 500 reads its message
                // from "result". Any other code leaves api.message unchanged.
                if (code == 401) {
                    api.message = "登录凭证已失效，请重新登录";
                    EventCenter.events.send("reset_login");
                } else if (code == 500) {
                    api.message = JsonUtils.optString(result, "result", "");
                }
                api.code = RestApiCode.createCode(code);
            }
            // This call runs after code and message are set, so onResponse can read both.
            api.onResponse(result);
        } catch (JSONException e) {
            e.printStackTrace();
            api.handleError(e);
        }
    }
}
