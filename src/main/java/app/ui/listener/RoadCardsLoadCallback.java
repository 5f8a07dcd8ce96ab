/*
 * Loads the road monthly cards and shows only those whose status matches the fragment's
 * cardStatus. The reply is ignored once the fragment is destroyed. The card list is taken from the
 * attributes of the first data entry. When that list has entries, the fragment's list is rebuilt
 * from the matching cards and passed to setData. An empty list, no match, or a non-permitted reply
 * puts the empty-message view on the adapter instead.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.RoadMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.MonthCardListModel;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;

/**
 *我的包月服务。月卡：联网回拨
 */

public class RoadCardsLoadCallback implements ResultCallback<HttpResponse>{

    public final RoadMonthlyCardTempFragment fragment;

    public RoadCardsLoadCallback(RoadMonthlyCardTempFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        if (fragment.destroyed){
            return;
        }
        if (HttpHelper.isRequestAllowed(response)){
            MonthCardListModel resultModel = JsonUtils.fromJson(response.body, MonthCardListModel.class);
            // The cards sit inside the first data entry's attributes; later entries are not read.
            ArrayList<RoadMonthCardModel> cardList = resultModel.getData().get(0).getAttributes().getData();
            if (cardList != null && cardList.size() > 0){
                // The fragment's list is cleared only here, so an empty or failed reply leaves the
                // old entries in it while the empty view is shown.
                fragment.cardList.clear();
                for (RoadMonthCardModel card : cardList) {
                    // Example: of three cards with one matching cardStatus, only that one is kept
                    // and shown.
                    if (card.getCardStatus().equals(fragment.cardStatus)) {
                        fragment.cardList.add(card);
                    }
                }
                if (fragment.cardList != null && fragment.cardList.size() > 0) {
                    fragment.setData(fragment.cardList);
                }else {
                    // The view is inflated with no parent and handed to the adapter, which shows
                    // it when there are no items.
                    View err = View.inflate(fragment.activity,R.layout.msg_empty_view,null);
                    fragment.adapter.setEmptyView(err);
                }
            }else {
                View err = View.inflate(fragment.activity,R.layout.msg_empty_view,null);
                fragment.adapter.setEmptyView(err);
            }
        }else {
            View err = View.inflate(fragment.activity,R.layout.msg_empty_view,null);
            fragment.adapter.setEmptyView(err);
        }
    }
}
