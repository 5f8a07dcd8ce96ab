/*
 * Second step of the arrears load. It parses the status response into an ArrearsOrderListModel,
 * groups the arrears entries by car plate and turns the groups into a Type list. That list goes to
 * the activity's adapter, which is then refreshed. It reaches the activity through the
 * ArrearsLoadCallback that created it, and a null or empty arrears list leaves the adapter
 * untouched.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.ArrearsActivity;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.ArrearsOrderListModel;
import com.lanlatro.epark.pub.nanjing.model.Type;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util.UrlBuilder;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 费用状态数据回调
 */

public class ArrearsStatusCallback implements ResultCallback<HttpResponse> {

    /**
     * Load callback that started this request; only its activity is used.
     */
    public final ArrearsLoadCallback parent;

    public ArrearsStatusCallback(ArrearsLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void callback(HttpResponse result) {
        //避免网络回调时Activity已经销毁
        if (parent.activity.isDestroy) {
            return;
        }

        if (HttpHelper.isRequestAllowed(result)) {
            ArrearsOrderListModel orderListModel = JsonUtils.fromJson(result.body, ArrearsOrderListModel.class);
            ArrayList<ArrearsModel> data = orderListModel.getArrears();

            if (data != null && data.size() > 0) {
                Map<String, List<ArrearsModel>> arrearsModels = UrlBuilder.groupByCarplate(data);
                List<Type> typeList = UrlBuilder.toTypeList(arrearsModels);
                // The adapter's list is replaced whole, so notifyDataSetChanged redraws every row
                // from the new grouping.
                parent.activity.adapter.types = typeList;
                parent.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
