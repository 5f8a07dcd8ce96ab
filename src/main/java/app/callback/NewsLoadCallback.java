/*
 * Parses the news list response into a HomeInfoModel and passes its data list to NewsActivity's
 * onDataReceived. If the activity has been destroyed, or HttpHelper rejects the response, the
 * activity is left untouched.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.NewsActivity;
import com.lanlatro.epark.pub.nanjing.model.HomeInfoModel;
import com.lanlatro.epark.pub.nanjing.model.NewsModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

import java.util.ArrayList;

/**
 * 新闻列表加载回调
 */

public class NewsLoadCallback implements ResultCallback<HttpResponse> {
    public final NewsActivity activity;

    public NewsLoadCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse result) {
        //避免网络回调时Activity已经销毁
        if (activity.isDestroy) {
            return;
        }

        if (HttpHelper.isRequestAllowed(result)) {
            HomeInfoModel newsListModel = JsonUtils.fromJson(result.body, HomeInfoModel.class);
            // The list is handed over as returned, null or empty included; onDataReceived decides
            // how such a list is shown.
            ArrayList<NewsModel> data = newsListModel.getData();
            activity.onDataReceived(data);
        }
    }
}
