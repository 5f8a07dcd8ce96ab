/*
 * Maps a flag to the Activity class it opens. The two record flags are sent to the Sub activities,
 * and every other non-null flag is delegated to IntentControls.getClass. A null flag returns null
 * without calling the base.
 */
package com.lanlatro.epark.configure.controls;

import android.support.annotation.Nullable;

import com.lanlatro.epark.parking.ui.activity.RefreshBackRecordingActivitySub;
import com.lanlatro.epark.parking.ui.activity.RefreshStopRecordingActivitySub;

public final class IntentControlsSub extends IntentControls {

    @Nullable
    @Override
    public Class getClass(String flag) {
        Class cla;
        if (flag == null) {
            cla = null;
        } else {
            switch (flag) {
                case "ITEM_MINE_PARK_RECORD"://停车记录
                    cla = RefreshStopRecordingActivitySub.class;
                    break;
                case "ITEM_HOME_PAYMENT_ARREARS"://补缴
                    cla = RefreshBackRecordingActivitySub.class;
                    break;
                // Any other flag, including an unknown one, gets whatever the base mapping
                // returns.
                default:
                    cla = super.getClass(flag);
                    break;
            }
        }
        return cla;
    }

}
