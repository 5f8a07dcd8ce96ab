/*
 * Handles the reply to the month card list query. It parses MonthCardListModel, takes the card
 * list from the first data element, rebuilds fragment.cardList with only the cards whose isUsed
 * equals fragment.usedFlag, and passes that list to setData. The empty view is shown in three
 * cases: the request is rejected, the list is empty, or no card matches the flag.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.MonthCardListModel;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import java.util.ArrayList;

/***
 * 月卡列表回调
 */
public class ParkMonthCardListCallback implements ResultCallback<HttpResponse>{

    /**
     * Loads month cards and keeps only those whose used flag matches the fragment's.
     */
    public final ParkMonthlyCardFragment fragment;

    public ParkMonthCardListCallback(ParkMonthlyCardFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        // Ignores results after the fragment stopped, so no views are touched.
        if(fragment.destroyed){
            return;
        }
        // A rejected request shows the empty view without touching cardList.
        if(HttpHelper.isRequestAllowed(response)){
            MonthCardListModel model= JsonUtils.fromJson(response.body, MonthCardListModel.class);
            // Assumes data has at least one element.
            ArrayList<RoadMonthCardModel> cards = model.getData().get(0).getAttributes().getData();
            if(cards!=null&&cards.size()>0){
                // Cleared before filling so repeated queries do not duplicate cards.
                fragment.cardList.clear();
                // 按使用状态筛选
                for (RoadMonthCardModel m : cards) {
                    // getIsUsed must not be null, since equals is called on it.
                    if(m.getIsUsed().equals(fragment.usedFlag)){
                        fragment.cardList.add(m);
                    }
                }
                // An empty result here means every card returned had a different used state.
                if(fragment.cardList!=null&& fragment.cardList.size()>0){
                    // setData receives the fragment's own cardList object, which is the same list
                    // that is cleared on the next reply.
                    fragment.setData(fragment.cardList);
                }else{
                    // The view is inflated with a null parent, so the adapter receives a detached
                    // view that it can place itself.
                    fragment.adapter.setEmptyView(View.inflate(fragment.activity,R.layout.msg_empty_view,null));
                }
            }else{
                fragment.adapter.setEmptyView(View.inflate(fragment.activity,R.layout.msg_empty_view,null));
            }
        }else{
            fragment.adapter.setEmptyView(View.inflate(fragment.activity,R.layout.msg_empty_view,null));
        }
    }
}
