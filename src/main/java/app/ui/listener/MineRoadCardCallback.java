/*
 * Handles the first of the chained card requests. Road cards from the reply are appended to
 * fragment.roadMonthCardModels, and then getMyMonthCardData is called to fetch the park month
 * cards that complete the count. A destroyed fragment stops the chain here, so the count is not
 * updated.
 */
package app.ui.listener;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import com.lanlatro.epark.pub.nanjing.fragment.MineFragment;
import com.lanlatro.epark.pub.nanjing.model.MonthCardListModel;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import java.util.ArrayList;

/**
 * Collects the user's renewed and activated road month cards, then asks for the park month cards,
 * whose callback shows the total card count.
 */
public class MineRoadCardCallback implements ResultCallback<HttpResponse> {

    public final MineFragment fragment;

    public MineRoadCardCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        if (fragment.destroyed)
            return;
        if (HttpHelper.isRequestAllowed(response)) {
            MonthCardListModel result = JsonUtils.fromJson(response.body, MonthCardListModel.class);
            if (result != null && result.getData() != null && result.getData().size() > 0) {
                // Only the first data element's card list is read.
                ArrayList<RoadMonthCardModel> cards = result.getData().get(0).getAttributes().getData();
                if (cards != null) {
                    // Cards are appended, not replaced. This callback never clears the list, so a
                    // repeated round adds to whatever the list already holds.
                    fragment.roadMonthCardModels.addAll(cards);
                }
            }
        }
        // The count is shown whether or not this list came back.
        fragment.getMyMonthCardData();
    }
}
