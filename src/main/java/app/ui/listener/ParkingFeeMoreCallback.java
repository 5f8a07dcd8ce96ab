/*
 * Handles the fallback request for road parking orders, made when the arrears list came back
 * empty. Orders found in the reply's park data are shown in list mode 2. An empty list, a null
 * list or a disallowed reply all put the empty view in place instead.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ParkingFeeListFragment;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.ArrearsOrderListModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import java.util.ArrayList;

/***
 * 更多界面回调
 */
public class ParkingFeeMoreCallback implements ResultCallback<HttpResponse>{

    public final ParkingFeeListCallback owner;

    public ParkingFeeMoreCallback(ParkingFeeListCallback owner){
        this.owner=owner;
    }

    @Override
    public void callback(HttpResponse response) {

        // Like the first callback, it stops once the fragment is destroyed, reaching the fragment
        // through its owner.
        if(owner.fragment.destroyed){
            return;
        }

        if(HttpHelper.isRequestAllowed(response)){
            ArrearsOrderListModel orderListModel= JsonUtils.fromJson(response.body,ArrearsOrderListModel.class);
            // This reply's orders are read from the park data field, not from the data field used
            // by the first request.
            ArrayList<ArrearsModel> parkData=orderListModel.getParkdata();
            if(parkData!=null&&parkData.size()>0){
                // Mode 2 is set before setData so rendering sees the mode of this source.
                owner.fragment.listMode = 2;
                owner.fragment.setData(parkData);
            }else{
                owner.fragment.adapter.setEmptyView(View.inflate(owner.fragment.activity,R.layout.msg_empty_view,null));
            }
        }else{
            owner.fragment.adapter.setEmptyView(View.inflate(owner.fragment.activity,R.layout.msg_empty_view,null));
        }
    }
}
