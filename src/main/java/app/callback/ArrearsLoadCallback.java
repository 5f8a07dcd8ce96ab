/*
 * Handles the arrears list response. It parses the body into an ArrearsStatusModel and takes the
 * TotalModel list from the first data entry's attributes. UrlBuilder removes duplicate car plates,
 * and only entries with a positive total count go into the activity's totalModels. If any remain
 * it starts the arrears status request, whose ArrearsStatusCallback fills the activity's adapter;
 * every other outcome shows the empty view. Nothing runs once the activity is flagged destroyed.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.ArrearsActivity;
import com.lanlatro.epark.pub.nanjing.model.ArrearsOrderListModel;
import com.lanlatro.epark.pub.nanjing.model.ArrearsStatusModel;
import com.lanlatro.epark.pub.nanjing.model.TotalModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util.UrlBuilder;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 费用列表加载回调
 */

public class ArrearsLoadCallback implements ResultCallback<HttpResponse> {

    /**
     * Screen whose emptyView, totalModels and context this callback uses; ArrearsStatusCallback
     * reaches the same screen through this field.
     */
    public final ArrearsActivity activity;

    public ArrearsLoadCallback(ArrearsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse result) {
        //避免网络回调时Activity已经销毁
        if (activity.isDestroy) {
            return;
        }


        if (HttpHelper.isRequestAllowed(result)) {
            ArrearsStatusModel statusModel = JsonUtils.fromJson(result.body, ArrearsStatusModel.class);
            if (statusModel != null) {
                List<TotalModel> totalModels = null;
                // Only the first data element is examined; an empty data list or missing
                // attributes leaves totalModels null, which ends at the empty view.
                if (statusModel.getData() != null && statusModel.getData().size() > 0
                        && statusModel.getData().get(0).getAttributes() != null) {
                    totalModels = statusModel.getData().get(0).getAttributes().getData();
                }

                //有费用数据
                if (totalModels != null && totalModels.size() > 0) {
                    List<TotalModel> itemList = UrlBuilder.distinctByCarplate(totalModels);
                    // Hidden before filtering; it is shown again below if no entry has a positive
                    // count.
                    activity.emptyView.setVisibility(View.GONE);
                    Iterator<TotalModel> it = itemList.iterator();
                    // Cleared so a repeated load replaces earlier results instead of adding to
                    // them.
                    activity.totalModels.clear();
                    while (it.hasNext()) {
                        TotalModel t = it.next();
                        // Example: plates with totals 2 and 0 leave only the first in the list; if
                        // every total is 0 the list ends empty and the empty view is shown.
                        if (t.getTotalcount() > 0) {
                            activity.totalModels.add(t);
                        }
                    }
                    if (activity.totalModels != null && activity.totalModels.size() > 0) {

                        //加载费用状态列表
                        new ArrearsOrderListModel(new ArrearsStatusCallback(this))
                                .getArrearsStatus(activity.context);
                    } else {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }

                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }

    }
}
