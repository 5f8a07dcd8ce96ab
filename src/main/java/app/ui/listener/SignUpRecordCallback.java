/*
 * Fills the sign-up record list from the server reply, or shows an empty-state view on the adapter
 * when there is nothing to list. Replies that arrive after the fragment is destroyed are ignored.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.SignUpRecordFragment;
import com.lanlatro.epark.pub.nanjing.model.IntentionRecordModel;
import com.lanlatro.epark.pub.nanjing.model.ShareApplyModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;

public class SignUpRecordCallback implements ResultCallback<HttpResponse> {
    public final SignUpRecordFragment fragment;

    public SignUpRecordCallback(SignUpRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        if (fragment.destroyed)
            return;
        if (HttpHelper.isRequestAllowed(response)) {
            IntentionRecordModel signUps = JsonUtils.fromJson(response.body, IntentionRecordModel.class);
            ArrayList<ShareApplyModel> result = signUps.getResult();
            // Only a non-null, non-empty result reaches setData; a null or empty result shows the
            // same empty view as a response that is not allowed.
            if (result != null && result.size() > 0) {
                fragment.setData(result);
            } else {
                fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
            }
        } else {
            // A response that is not allowed is shown as an empty list rather than as an error.
            fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
        }
    }
}
