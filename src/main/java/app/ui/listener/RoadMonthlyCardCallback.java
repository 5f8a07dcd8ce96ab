/*
 * Loads the road monthly card list. The response's first data entry holds the cards, which are
 * filtered by the fragment's current card status into fragment.cardList and shown; when nothing is
 * left, an empty view replaces them.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.RoadMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.MonthCardListModel;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

import java.util.ArrayList;

public class RoadMonthlyCardCallback implements ResultCallback<HttpResponse> {
    public final RoadMonthlyCardFragment fragment;

    public RoadMonthlyCardCallback(RoadMonthlyCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        // Late responses for a destroyed fragment are ignored.
        if(fragment.destroyed){
            return;
        }
        if (HttpHelper.isRequestAllowed(response)) {
            MonthCardListModel resultModel = JsonUtils.fromJson(response.body, MonthCardListModel.class);
            // The cards come from the first data entry only.
            ArrayList<RoadMonthCardModel> cards = resultModel.getData().get(0).getAttributes().getData();
            if (cards != null && cards.size() > 0) {
                // cardList is cleared only here, so when the server returns no cards the previous
                // list is left in place behind the empty view.
                fragment.cardList.clear();
                // keep only the cards whose status matches the fragment's current filter
                for (RoadMonthCardModel card : cards) {
                    // getCardStatus must be non-null for equals. Example: statuses A, B, A with
                    // filter A keep two cards; filter C keeps none and shows the empty view.
                    if (card.getCardStatus().equals(fragment.cardStatus)) {
                        fragment.cardList.add(card);
                    }
                }
                if (fragment.cardList != null && fragment.cardList.size() > 0) {
                    fragment.setData(fragment.cardList);
                } else {
                    fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
                }
            } else {
                fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
            }
        } else {
            fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
        }
    }
}
