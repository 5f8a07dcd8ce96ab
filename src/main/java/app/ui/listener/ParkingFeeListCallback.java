/*
 * Handles the first request for a car's arrears orders on the parking fee list. When the reply
 * carries orders, they are shown in list mode 1. When it carries none, a second request for road
 * parking orders is sent, and its reply goes to ParkingFeeMoreCallback. A disallowed reply shows
 * the empty view.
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

public class ParkingFeeListCallback implements ResultCallback<HttpResponse>{

    public final ParkingFeeListFragment fragment;

    public ParkingFeeListCallback(ParkingFeeListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void callback(HttpResponse response) {

        // Replies that arrive after the fragment is destroyed are dropped before they touch its
        // views.
        if(fragment.destroyed){
            return;
        }

        if(HttpHelper.isRequestAllowed(response)){
            ArrearsOrderListModel listModel= JsonUtils.fromJson(response.body,ArrearsOrderListModel.class);
            ArrayList<ArrearsModel> arrears=listModel.getData();
            // A null list and an empty list both count as no arrears.
            if(arrears==null||arrears.size()==0){
                ArrearsOrderListModel model=new ArrearsOrderListModel(new ParkingFeeMoreCallback(this));

                // Asks for page pageIndex+1, e.g. pageIndex 0 asks for page 1.
                model.getMebRoadParkingOrder(fragment.getContext(),fragment.carNum,fragment.pageIndex+1,fragment.pageSize);
            }else {
                // Mode 1 is set before setData, marking the rows as coming from this first
                // request.
                fragment.listMode = 1;
                fragment.setData(arrears);
            }
        }else{
            fragment.adapter.setEmptyView(View.inflate(fragment.activity,R.layout.msg_empty_view,null));
        }
    }
}
