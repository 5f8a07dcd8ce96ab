/*
 * Rebuilds the fragment's feedback type list from the server reply and opens the type dialog with
 * that list. Only the first data entry's attributes are read.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.FeedbackFragment;
import com.lanlatro.epark.pub.nanjing.model.FeedbackTypeListModel;
import com.lanlatro.epark.pub.nanjing.model.BeiAnFeedbackTypeModel;
import com.lanlatro.epark.pub.nanjing.model.FeedbackTypeModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;

public class FeedbackTypeCallback implements ResultCallback<HttpResponse> {
    public final FeedbackFragment fragment;

    public FeedbackTypeCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        if (fragment.destroyed)
            return;
        if (HttpHelper.isRequestAllowed(response)) {
            FeedbackTypeListModel beiAnFeedbackType = JsonUtils.fromJson(response.body, FeedbackTypeListModel.class);
            ArrayList<BeiAnFeedbackTypeModel> attributes = beiAnFeedbackType.getData().get(0).getAttributes();
            // The list is cleared first so that repeated requests do not stack duplicate types.
            fragment.feedbackTypes.clear();
            // index counts from 0 in reply order, and the type is the numeric ival as text. For
            // example, attributes with ival 3 then 5 give index 0 with type "3" and index 1 with
            // type "5".
            int index = 0;
            for (BeiAnFeedbackTypeModel feedbackType : attributes) {
                FeedbackTypeModel typeModel = new FeedbackTypeModel();
                typeModel.setIndex(index++);
                typeModel.setType(feedbackType.getIval() + "");
                typeModel.setTitle(feedbackType.getItem());
                fragment.feedbackTypes.add(typeModel);
            }
            fragment.showTypeDialog(fragment.feedbackTypes);
        }
    }
}
