/*
 * Ends the card-count chain. It sums the road, applied-share and available-share lists already
 * stored on the fragment, adds the park month cards from this reply, and writes the total into
 * tvCardNum. Nothing is shown once the fragment is destroyed.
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
 * Shows on the mine tab how many month cards the user holds: the park month cards from this
 * answer plus the road and shared cards the fragment has already collected.
 */
public class MineCardCountCallback implements ResultCallback<HttpResponse> {

    public final MineFragment fragment;

    public MineCardCountCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        if (fragment.destroyed)
            return;
        // The stored lists are counted even when this request is rejected, so a failed reply still
        // shows the partial total.
        int count = fragment.roadMonthCardModels.size() + fragment.applyShareMonthCardDtos.size()
                + fragment.shareAvaliableMonthCardYiCheDtos.size();
        if (HttpHelper.isRequestAllowed(response)) {
            MonthCardListModel result = JsonUtils.fromJson(response.body, MonthCardListModel.class);
            if (result != null && result.getData() != null && result.getData().size() > 0) {
                // Only the first data element's list is counted. Example: 2 road cards, 1 applied
                // share card, 0 available share cards and 3 cards here show 6.
                ArrayList<RoadMonthCardModel> cards = result.getData().get(0).getAttributes().getData();
                if (cards != null) {
                    count += cards.size();
                }
            }
        }
        // The int is turned into text because setText with an int would be read as a string
        // resource id.
        fragment.tvCardNum.setText(count + "");
    }
}
