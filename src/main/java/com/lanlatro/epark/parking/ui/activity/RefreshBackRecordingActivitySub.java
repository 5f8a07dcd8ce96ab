/*
 * Keeps the arrears page's 欠费补缴 title and back handling, and only swaps in
 * RecordBackRoadFragmentSub as the list fragment.
 */
package com.lanlatro.epark.parking.ui.activity;

import com.lanlatro.epark.parking.ui.fragment.RecordBackRoadFragmentSub;
import com.lanlatro.epark.publics.base.BasisFragment;

/**
 * 欠费补缴记录，列表用可上传欠费信息的RecordBackRoadFragmentSub
 */
public final class RefreshBackRecordingActivitySub extends RefreshBackRecordingActivity {

    @Override
    protected BasisFragment createFragment() {
        return new RecordBackRoadFragmentSub();
    }
}
