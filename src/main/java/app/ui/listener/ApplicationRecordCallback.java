/*
 * Handles the HTTP result of an application-record request for ApplicationRecordFragment. It
 * ignores the response once the fragment is destroyed. It shows the empty-message layout when the
 * request is not allowed or the parsed list is null or empty, and otherwise hands the list to the
 * fragment's setData.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ApplicationRecordFragment;
import com.lanlatro.epark.pub.nanjing.model.ApplicationRecordModel;
import com.lanlatro.epark.pub.nanjing.model.ApplicationLogModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import java.util.ArrayList;

public class ApplicationRecordCallback implements ResultCallback<HttpResponse> {
    public final ApplicationRecordFragment fragment;
    public ApplicationRecordCallback(ApplicationRecordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse httpResponse) {
        // Checked first so that a late response never touches the adapter or activity of a
        // fragment that has been torn down.
        if (fragment.destroyed) return;
        if (!(HttpHelper.isRequestAllowed(httpResponse))) {
            fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
            return;
        }
        // The body is parsed as ApplicationLogModel and only its result list is kept.
        ArrayList<ApplicationRecordModel> appRecordList = JsonUtils.fromJson(httpResponse.body, ApplicationLogModel.class).getResult();
        if (appRecordList == null || appRecordList.size() <= 0) {
            fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
        } else {
            fragment.setData(appRecordList);
        }
    }
}
