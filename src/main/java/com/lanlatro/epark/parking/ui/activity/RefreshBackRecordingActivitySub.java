package com.lanlatro.epark.parking.ui.activity;

import com.lanlatro.epark.parking.ui.fragment.RecordBackRoadFragmentSub2;
import com.lanlatro.epark.publics.base.BasisFragment;

/**
 * 欠费补缴记录，列表用可上传欠费信息的RecordBackRoadFragmentSub2
 */
public final class RefreshBackRecordingActivitySub extends RefreshBackRecordingActivity {

    @Override
    protected BasisFragment createFragment() {
        return new RecordBackRoadFragmentSub2();
    }
}
