/*
 * Fills the month card list of ParkMonthlyCardTempFragment from the card list reply. Cards are
 * read from the first data entry's attributes, and only cards whose isUsed equals the fragment's
 * isUsed are kept in mCardList before setData is called. A destroyed fragment ignores the reply. A
 * rejected reply, an empty list, or a list with no matching card sets the adapter's empty view
 * instead.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.MonthCardListModel;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import java.util.ArrayList;

public class MonthCardListCallback implements ResultCallback<HttpResponse> {

    public final ParkMonthlyCardTempFragment fragment;

    public MonthCardListCallback(ParkMonthlyCardTempFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {

        //如果 FGT 已销毁，则不需要再加载数据
        if (fragment.destroyed) {
            return;
        }

        if (HttpHelper.isRequestAllowed(response)) {
            MonthCardListModel model = JsonUtils.fromJson(response.body, MonthCardListModel.class);
            // Only the first data entry is read, so the reply must hold at least one entry for
            // get(0) to succeed.
            ArrayList<RoadMonthCardModel> list = model.getData().get(0).getAttributes().getData();
            if (list != null && list.size() > 0) {
                // mCardList is cleared only when the reply has cards, so an empty or rejected
                // reply leaves earlier cards in it while the empty view is set.
                fragment.mCardList.clear();
                for (RoadMonthCardModel monthCardModel : list) {
                    if (monthCardModel.getIsUsed().equals(fragment.isUsed)) {
                        fragment.mCardList.add(monthCardModel);
                    }
                }

                if (fragment.mCardList != null && fragment.mCardList.size() > 0) {
                    fragment.setData(fragment.mCardList);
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
