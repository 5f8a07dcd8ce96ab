/*
 * Runs the same parking-lot record screen as RecordStopParkLotFragment but lists records with
 * RecordParkLotRefreshAdapterNewSub, which is the type that initData casts the adapter to.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.adapter.RecordParkLotRefreshAdapterNewSub;

import java.util.List;

public class RecordStopParkLotFragmentSub extends RecordStopParkLotFragment {

    @Override
    protected BaseAdapter getBaseAdapter(Activity activity, List<StopRecodeInfoNew> list){
        return  new RecordParkLotRefreshAdapterNewSub(activity,list);
    }
}
