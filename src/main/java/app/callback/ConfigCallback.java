/*
 * Acts only while the welcome screen is alive and HttpHelper accepts the reply. It then parses the
 * body into a GrayModeModel and saves the first data entry's attributes, converted to a string,
 * through the app preferences' setGrayMode.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.WelcomeActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.GrayModeModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;

import java.util.List;

/**
 * Stores the gray-mode flag from the blackCssConfig reply the welcome screen requests.
 */
public class ConfigCallback implements ResultCallback<HttpResponse> {
    public final WelcomeActivity activity;

    public ConfigCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy)
            return;

        if (!HttpHelper.isRequestAllowed(response))
            return;

        GrayModeModel rootBean = JsonUtils.fromJson(response.body, GrayModeModel.class);
        List<GrayModeModel.DataBean> data = rootBean.getData();
        // An absent or empty data list leaves the stored value unchanged, and attributes that
        // render as an empty string are not saved.
        if (data != null && data.size() > 0 && !StringUtils.isNullOrEmpty(data.get(0).getAttributes() + ""))
            AppContext.getInstance().getPrefs().setGrayMode(data.get(0).getAttributes() + "");
    }
}
