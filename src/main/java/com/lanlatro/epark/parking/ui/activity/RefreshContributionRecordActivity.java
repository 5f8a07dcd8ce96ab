/*
 * Reuses the arrears page layout and back handling, but titles it 缴费记录 and fills the container
 * with RecordContributionFragment.
 */
package com.lanlatro.epark.parking.ui.activity;

import com.lanlatro.epark.parking.ui.fragment.RecordContributionFragment;
import com.lanlatro.epark.publics.base.BasisFragment;

/**
 * 缴费记录
 */
public class RefreshContributionRecordActivity extends RefreshBackRecordingActivity {

    @Override
    protected String getTitleName() {
        return "缴费记录";
    }

    @Override
    protected BasisFragment createFragment() {
        return new RecordContributionFragment();
    }
}
