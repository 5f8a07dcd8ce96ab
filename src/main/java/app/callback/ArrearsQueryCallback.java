/*
 * Handles the arrears query response for ArrearsActivity1. The JSON body is parsed into an
 * ArrearsOrderListModel, and its arrears are grouped by car plate and flattened into a Type list
 * that replaces the adapter's items. An empty view is shown instead when the request is not
 * allowed or the list is null or empty.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.ArrearsActivity1;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.ArrearsOrderListModel;
import com.lanlatro.epark.pub.nanjing.model.Type;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util.UrlBuilder;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 欠费查询结果的回调
 */
public class ArrearsQueryCallback implements ResultCallback<HttpResponse> {
    public final ArrearsActivity1 activity;

    public ArrearsQueryCallback(ArrearsActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse res) {
        // Returning early once the activity is destroyed keeps the adapter and status view from
        // being touched after teardown.
        if (activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(res)) {
            ArrayList<ArrearsModel> arrearsModels = JsonUtils.fromJson(res.body, ArrearsOrderListModel.class).getArrears();
            // A list of size zero is treated like null and falls through to the empty view.
            if (arrearsModels != null && arrearsModels.size() > 0) {
                List<Type> types = UrlBuilder.toTypeList(UrlBuilder.groupByCarplate(arrearsModels));
                activity.adapter.setItems(types);
            } else {
                activity.multiplestatusview.setEmptyView(View.inflate(activity.context, R.layout.msg_empty_view, null));
            }
        } else {
            activity.multiplestatusview.setEmptyView(View.inflate(activity.context, R.layout.msg_empty_view, null));
        }
    }
}
