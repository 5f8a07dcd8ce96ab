/*
 * Handles the reply to a points-records request for MyPointFragment. An allowed reply is parsed as
 * BaseModel1, and its records list is handed to the fragment; any other reply puts an empty-state
 * view into the fragment's adapter.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.MyPointFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.PointModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import java.util.ArrayList;

public class PointRecordsCallback implements ResultCallback<HttpResponse> {
    public final MyPointFragment fragment;

    public PointRecordsCallback(MyPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        // A reply that arrives after the fragment is destroyed is dropped, so no view is touched.
        if (fragment.destroyed) return;
        if (HttpHelper.isRequestAllowed(response)) {
            ArrayList<PointModel> checkInfo = JsonUtils.fromJson(response.body, BaseModel1.class).getResult().getRecords();
            fragment.setData(checkInfo);
        } else {
            // A rejected reply shows the empty view rather than an error message.
            fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
        }
    }
}
