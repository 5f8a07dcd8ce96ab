/*
 * Handles the HTTP result of an arrears query for ArrearsFragment. If the fragment is destroyed,
 * nothing happens. A disallowed request or an empty arrears list shows the empty layout, and any
 * other list is passed to setData.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ArrearsFragment;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.ArrearsOrderListModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import java.util.ArrayList;

public class ArrearsCallback implements ResultCallback<HttpResponse> {
    public final ArrearsFragment fragment;
    public ArrearsCallback(ArrearsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse httpResponse) {
        if (fragment.destroyed) return;
        if (!(HttpHelper.isRequestAllowed(httpResponse))) {
            fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
            return;
        }
        // Parses the body as ArrearsOrderListModel and takes its arrears list; a null list and a
        // list of size 0 both end in the empty view.
        ArrayList<ArrearsModel> result = JsonUtils.fromJson(httpResponse.body, ArrearsOrderListModel.class).getArrears();
        if (result == null || result.size() <= 0) {
            fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
        } else {
            fragment.setData(result);
        }
    }
}
