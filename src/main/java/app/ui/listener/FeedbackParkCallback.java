/*
 * Turns the share-park reply into the list that the fragment's park dialog shows;
 * FeedbackParkItemListener then handles the user's pick. Nothing happens when the fragment is
 * destroyed or the response is not allowed.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.FeedbackFragment;
import com.lanlatro.epark.pub.nanjing.model.ShareParkInfoModel;
import com.lanlatro.epark.pub.nanjing.model.ShareParkModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;

public class FeedbackParkCallback implements ResultCallback<HttpResponse> {
    public final FeedbackFragment fragment;

    public FeedbackParkCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        if (fragment.destroyed)
            return;
        if (HttpHelper.isRequestAllowed(response)) {
            ShareParkInfoModel sharePark = JsonUtils.fromJson(response.body, ShareParkInfoModel.class);
            // Only the first data entry is read; a reply without one shows the empty list.
            ArrayList<ShareParkModel> attributes = sharePark.getData() == null || sharePark.getData().isEmpty() ? null : sharePark.getData().get(0).getAttributes();
            // showParkDialog receives null rather than an empty list when the reply has no
            // entries, so it has to handle null.
            fragment.showParkDialog(attributes);
        }
    }
}
