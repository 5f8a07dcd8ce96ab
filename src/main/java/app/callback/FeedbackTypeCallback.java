/*
 * Second step of the feedback-history load. It takes the type table returned by the query that
 * FeedbackHistoryCallback starts, copies the matching item text onto each held history entry, and
 * hands the list to the owner's activity through onDataReceived.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.model.FeedbackTypeListModel;
import com.lanlatro.epark.pub.nanjing.model.BeiAnFeedbackTypeModel;
import com.lanlatro.epark.pub.nanjing.model.FeedBackHistoryModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTypeCallback implements ResultCallback<HttpResponse> {

    public final FeedbackHistoryCallback owner;
    /**
     * Raw list of FeedBackHistoryModel entries from the first reply; the entries are changed in
     * place.
     */
    public final ArrayList list;

    public FeedbackTypeCallback(FeedbackHistoryCallback owner, ArrayList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void callback(HttpResponse response) {
        // Destruction is checked through the owner's activity, since this callback holds no
        // activity of its own.
        if (owner.activity.isDestroy) return;
        // On a reply that is not allowed, onDataReceived is never called, so the activity receives
        // no data.
        if (HttpHelper.isRequestAllowed(response)) {
            FeedbackTypeListModel typeListModel = JsonUtils.fromJson(response.body, FeedbackTypeListModel.class);
            List<FeedbackTypeListModel.DataBean> dataBean = typeListModel.getData();
            // Only the first data bean's attributes serve as the type table.
            ArrayList<BeiAnFeedbackTypeModel> attributes = dataBean.get(0).getAttributes();
            // fill in the type text of each history entry from the matching type value
            for (FeedBackHistoryModel model : (ArrayList<FeedBackHistoryModel>) list) {
                for (BeiAnFeedbackTypeModel feedbackType : attributes) {
                    // Each entry is compared with every attribute, so if two attributes share an
                    // ival, the later item wins, and an entry with no match keeps its previous
                    // type text. For example, an entry of type 2 takes the item whose ival is 2.
                    if (model.getType() == feedbackType.getIval().intValue()) {
                        model.setTypeContent(feedbackType.getItem());
                    }
                }
            }
            owner.activity.onDataReceived(list);
        }
    }
}
