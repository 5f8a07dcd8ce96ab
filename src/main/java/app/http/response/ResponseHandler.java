package app.http.response;

import ui.ToastUtil;
import app.event.SpUtil;
import app.log.LogUtils;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import com.lanlatro.epark.pub.nanjing.api.RestApi;

import e.m.a.c.c_2;
import e.m.a.g.b_2;

import foundation.enums.RestApiCode;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler extends c_2 {

    public final RestApi api;

    public ResponseHandler(RestApi api) {
        this.api = api;
    }


    @Override
    public void a(b_2<String> response) {
        super.a(response);
        if (RestApi.urls.contains(ApiUrls.bindCarnumPath)) {
            ToastUtil.INSTANCE.show("车牌已被绑定");
        }
    }

    @Override
    public void b(b_2<String> response) {
        LogUtils.info("RestAPI", response.a());
        try {
            JSONObject result = new JSONObject(response.a());
            api.logResponse(response.a());
            if (RestApi.urls.contains(ApiUrls.getSystemDataUrl())) {
                int state;
                state = JsonUtils.optInt(result, "state", 200);
                String message = JsonUtils.optString(result, "message", "");
                if (StringUtils.isNullOrEmpty(message))
                    message = JsonUtils.optString(result, "resultmsg", "");
                api.message = message;
                if (state == 0 && message.contains("非法访问:令牌v信息错误")) {
                    SpUtil.events.send("reset_login");
                } else
                    state = 200;
                api.code = RestApiCode.createCode(state);
            } else {
                int code = JsonUtils.optInt(result, "code", 200);
                if (code == 401) {
                    api.message = "登录凭证已失效，请重新登录";
                    SpUtil.events.send("reset_login");
                } else if (code == 500) {
                    api.message = JsonUtils.optString(result, "result", "");
                }
                api.code = RestApiCode.createCode(code);
            }
            api.onResponse(result);
        } catch (JSONException e) {
            e.printStackTrace();
            api.handleError(e);
        }
    }
}
