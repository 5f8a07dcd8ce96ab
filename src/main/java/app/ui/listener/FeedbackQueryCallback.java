/*
 * Receives the share-park search response started by FeedbackSearchListener and updates the
 * fragment and adapter held by that listener.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.FeedbackFragment;
import com.lanlatro.epark.pub.nanjing.model.ShareParkInfoModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the share-park search result to the fragment and pushes the park list, empty when none
 * were found, to the adapter.
 */
public class FeedbackQueryCallback implements ResultCallback<HttpResponse> {

    public final FeedbackSearchListener owner;

    public FeedbackQueryCallback(FeedbackSearchListener listener) {
        this.owner = listener;
    }

    @Override
    public void callback(HttpResponse response) {
        // A destroyed fragment is left untouched, so late responses do not reach its views.
        if(owner.fragment.destroyed){
            return;
        }
        // When the response is rejected, the fragment's previous list and the adapter stay as they
        // were.
        if (HttpHelper.isRequestAllowed(response)) {
            ShareParkInfoModel responseModel = JsonUtils.fromJson(response.body, ShareParkInfoModel.class);
            List<ShareParkInfoModel.DataBean> data = responseModel.getData();
            // Only the first data entry's attributes are used; any later entries are ignored.
            owner.fragment.shareParks = data == null || data.isEmpty() ? null : data.get(0).getAttributes();
            if (owner.fragment.shareParks == null) {
                owner.fragment.shareParks = new ArrayList<>();
            }
            owner.presenter.setShareParks(owner.fragment.shareParks);
        }
    }
}
