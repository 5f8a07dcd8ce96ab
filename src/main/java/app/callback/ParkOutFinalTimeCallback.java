/*
 * Reads the final exit time from a parking-out response. The body is parsed into BaseModel3 and
 * the finalTime attribute of the first data entry is taken. A null or empty string returns early;
 * otherwise the time goes to CompareUtils.greater together with "0".
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.ParkOutActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseModel3;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util.CompareUtils;

import app.callback.ResultCallback;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import java.util.List;

/**
 * 获取出场最后的时间回调
 */

public class ParkOutFinalTimeCallback implements ResultCallback<HttpResponse> {

    public final ParkOutActivity activity;

    public ParkOutFinalTimeCallback(ParkOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse result) {

        if (HttpHelper.isRequestAllowed(result)) {
            BaseModel3 finalTimeModel = JsonUtils.fromJson(result.body, BaseModel3.class);
            List<BaseModel3.DataBean> data = finalTimeModel.getData();

            // Requires at least one data entry with attributes; an empty data list throws here.
            String finalTime = data.get(0).getAttributes().getFinalTime();

            if (StringUtils.isNullOrEmpty(finalTime))
                return;

            CompareUtils.greater(finalTime, "0");
        }
    }
}
