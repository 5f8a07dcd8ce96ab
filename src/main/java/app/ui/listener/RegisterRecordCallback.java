/*
 * Fills the register record list from the intention record response. A non-empty result goes to
 * the fragment's setData; a rejected response, or an empty or null result, shows the empty-message
 * layout in the adapter instead.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.RegisterRecordFragment;
import com.lanlatro.epark.pub.nanjing.model.IntentionRecordModel;
import com.lanlatro.epark.pub.nanjing.model.ShareApplyModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

import java.util.ArrayList;

public class RegisterRecordCallback implements ResultCallback<HttpResponse> {

    public final RegisterRecordFragment fragment;

    public RegisterRecordCallback(RegisterRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        // Returns early once the fragment is destroyed, so the adapter and activity are not
        // touched after teardown.
        if (fragment.destroyed) {
            return;
        }
        if (HttpHelper.isRequestAllowed(response)) {
            IntentionRecordModel resultModel = JsonUtils.fromJson(response.body, IntentionRecordModel.class);
            ArrayList<ShareApplyModel> result = resultModel.getResult();
            if (result != null && result.size() > 0) {
                fragment.setData(result);
            } else {
                // The layout is inflated with no parent, using the fragment's activity as context.
                fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
            }
        } else {
            fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
        }
    }
}
