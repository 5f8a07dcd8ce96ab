/*
 * Builds the same order-records screen, but uses the Sub fragment variants for the road and
 * parking-lot pages. The charging page comes unchanged from the base class.
 */
package com.lanlatro.epark.parking.ui.activity;

import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.parking.ui.fragment.RecordStopParkLotFragment;
import com.lanlatro.epark.parking.ui.fragment.RecordStopParkLotFragmentSub;
import com.lanlatro.epark.parking.ui.fragment.RecordStopRoadFragment;
import com.lanlatro.epark.parking.ui.fragment.RecordStopRoadFragmentSub;

public final class RefreshStopRecordingActivitySub extends RefreshStopRecordingActivity {

    @Override
    protected void loadRoadParking() {
        // Keeps the base class's support check and title, so the tab set and order match; only the
        // fragment class differs.
        if (Configurator.trinity().isSupportRoadParking()) {
            mTitleList.add("路边");
            RecordStopRoadFragment fragmentRoad = new RecordStopRoadFragmentSub();
            mFragments.add(fragmentRoad);
        }
    }

    @Override
    protected void loadParkingLot() {
        if (Configurator.trinity().isSupportParkingLot()) {
            mTitleList.add("停车场");
            RecordStopParkLotFragment fragmentParkLot = new RecordStopParkLotFragmentSub();
            mFragments.add(fragmentParkLot);
        }
    }
}
