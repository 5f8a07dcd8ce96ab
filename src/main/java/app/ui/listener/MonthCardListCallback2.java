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
public class MonthCardListCallback2 implements ResultCallback<HttpResponse>{

    /**
     * Loads month cards and keeps only those whose used flag matches the fragment's.
     */
    public final ParkMonthlyCardFragment fragment;

    public MonthCardListCallback2(ParkMonthlyCardFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void callback(HttpResponse t) {
        // Ignores results after the fragment stopped, so no views are touched.
        if(fragment.destroyed){
            return;
        }
        if(HttpHelper.isRequestAllowed(t)){
            MonthCardListModel model= JsonUtils.fromJson(t.body, MonthCardListModel.class);
            // Assumes data has at least one element.
            ArrayList<RoadMonthCardModel> mList = model.getData().get(0).getAttributes().getData();
            if(mList!=null&&mList.size()>0){
                // Cleared before filling so repeated queries do not duplicate cards.
                fragment.cardList.clear();
                // 按使用状态筛选
                for (RoadMonthCardModel m : mList) {
                    // getIsUsed must not be null, since equals is called on it.
                    if(m.getIsUsed().equals(fragment.usedFlag)){
                        fragment.cardList.add(m);
                    }
                }
                if(fragment.cardList!=null&& fragment.cardList.size()>0){
                    fragment.setData(fragment.cardList);
                }else{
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
