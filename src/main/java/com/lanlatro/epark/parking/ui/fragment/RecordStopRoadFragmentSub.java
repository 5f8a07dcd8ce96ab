/*
 * Runs the road record screen with a plain RecordRoadRefreshAdapterNew, so the Subclass lookup in
 * the parent's getBaseAdapter is never made.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.lanlatro.epark.activity.adapter.RecordRoadRefreshAdapterNew;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;

import java.util.List;

public class RecordStopRoadFragmentSub extends RecordStopRoadFragment {

    @Override
    protected BaseAdapter getBaseAdapter(Activity activity, List<StopRecodeInfoNew> list){
        return  new RecordRoadRefreshAdapterNew(activity,list);
    }

}
